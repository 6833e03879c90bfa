/*
 * Keeps the user's profile, the in-progress team selection and the home and news team ids in
 * BehaviorSubjects, exposing them as observables and as snapshot getters that fall back to empty
 * values before any emission. loadProfileData is the entry point: it first migrates stored
 * favorites, then either fetches the remote profile with a token or fills every subject from local
 * storage. The selection methods only change the in-memory subjects. They reach local storage only
 * through storeCurrentlySelectedTeamsLocally, and the remote profile only through
 * syncCurrentlySelectedTeamsWithProfile. Home and news ids are reset to the favorite whenever they
 * are empty or no longer among the selected teams.
 */
package com.dalrira.milb.domain.profile

import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.data.remote.profile.ProfileApiModel
import com.dalrira.milb.data.remote.profile.ProfileService
import com.dalrira.milb.domain.profile.data.ProfileDomainMapper
import com.dalrira.milb.domain.profile.data.ProfileDomainModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class BaseProfileProvider : ProfileProvider {
    /**
     * Both collaborators are created on first use, so constructing the provider touches neither
     * storage nor network.
     */
    private val profileService: ProfileService by lazy { ProfileService() }
    private val localStorage: LocalStorage by lazy { LocalStorage() }

    private val profileSub = BehaviorSubject.create<ProfileDomainModel>()
    /**
     * The selected favorite is held apart from the selected followed list; the update, add and
     * remove methods below move ids between these two subjects.
     */
    private val currentlySelectedFavoriteTeamIdSub = BehaviorSubject.create<String>()
    private val currentlySelectedFollowedTeamIdsSub = BehaviorSubject.create<List<String>>()
    private val homeTeamIdSub = BehaviorSubject.create<String>()
    private val newsTeamIdSub = BehaviorSubject.create<String>()

    override val profile: Observable<ProfileDomainModel> = profileSub
    override val currentlySelectedFavoriteTeamIdObservable: Observable<String> =
            currentlySelectedFavoriteTeamIdSub
    override val currentlySelectedFollowedTeamIdsObservable: Observable<List<String>> =
            currentlySelectedFollowedTeamIdsSub
    override val homeTeamIdObservable: Observable<String> = homeTeamIdSub
    override val newsTeamIdObservable: Observable<String> = newsTeamIdSub

    // region Entry Points

    override val currentProfile get() = profileSub.value ?: ProfileDomainModel.EMPTY

    /**
     * With a token, each profile emitted by fetchProfile is mapped to true and an error reaching
     * this point becomes false; without one, subjects are filled synchronously from storage and
     * false is emitted.
     */
    override fun loadProfileData(token: String): Observable<Boolean> {
        // Runs first so both branches read storage in which a blank favorite has already been
        // filled from the followed list.
        migrateUserFavoriteToNewStorage()

        return if (token.isNotBlank()) {
            fetchProfile(token).map { true }.onErrorResumeNext(Observable.just(false))
        } else {
            updateProfileFromLocal()
            Observable.just(false)
        }
    }

    override fun syncCurrentlySelectedTeamsWithProfile(token: String): Observable<Boolean> {
        // Snapshotted before the request so the ids sent and the ids written into the cached
        // profile are the same values.
        val fav = currentlySelectedFavoriteTeamId
        val followed = currentlySelectedFollowedTeamIds
        if (token.isNotBlank()) {
            return profileService
                    .updateUserTeams(
                            token,
                            fav.toIntOrNull(),
                            followed.filter { it.toIntOrNull() != null }
                                    .map { it.toInt() }
                    )
                    .map { true }
                    .doOnNext {
                        // Runs only when the update emits; the cached profile receives the
                        // unfiltered string ids, including any that were dropped from the request.
                        profileSub.onNext(
                                (profileSub.value ?: ProfileDomainModel.EMPTY).copy(
                                        primaryFavoriteMilb = fav,
                                        followedTeamsMiLB = followed
                                )
                        )
                    }
                    .doOnError { e -> Timber.logE(TAG, e, "Failed to update profile.") }
        } else {
            return Observable.just(false)
        }
    }

    // endregion Entry Points

    // region Team Data

    override val favoriteTeamId: String get() {
        return profileSub.value?.primaryFavoriteMilb ?: ""
    }

    override val followedTeamIds: List<String> get() {
        return profileSub.value?.followedTeamsMiLB ?: emptyList()
    }

    /**
     * The favourite is always the first element, even when blank, e.g. "" and ["5"] give ["",
     * "5"].
     */
    override val favouriteAndFollowedTeamIds: List<String> get() {
        return mutableListOf<String>().apply {
            add(favoriteTeamId)
            addAll(followedTeamIds)
        }
    }

    override val currentlySelectedFavoriteTeamId: String get() {
        return currentlySelectedFavoriteTeamIdSub.value ?: ""
    }

    override val currentlySelectedFollowedTeamIds: List<String> get() {
        return currentlySelectedFollowedTeamIdsSub.value ?: emptyList()
    }

    override val currentlySelectedFavouriteAndFollowedTeamIds: MutableList<String> get() {
        return mutableListOf<String>().apply {
            add(currentlySelectedFavoriteTeamId)
            addAll(currentlySelectedFollowedTeamIds)
        }
    }

    /**
     * The previous favourite, if non-blank, is moved into the followed list, then the new id
     * becomes favourite and is removed from it. Example: favourite "3", followed ["7", "9"], call
     * with "7": followed becomes ["7", "9", "3"], then favourite "7", followed ["9", "3"].
     */
    override fun updateCurrentlySelectedFavouriteTeamId(teamId: String) {
        currentlySelectedFavoriteTeamIdSub.value?.takeIf { it.isNotBlank() }?.apply {
            updateSelectedTeam(
                    this,
                    addTeam = true
            )
        }
        updateFavouriteTeamId(teamId)
        updateSelectedTeam(teamId, addTeam = false)
    }

    /**
     * The first id becomes the favourite and remove deletes only its first occurrence, e.g. ["4",
     * "8"] gives favourite "4" and followed ["8"]; an empty list gives favourite "" and followed
     * [].
     */
    override fun updateCurrentlySelectedTeamIds(teamIds: List<String>) {
        mutableListOf<String>().apply {
            addAll(teamIds)
            val favoriteId = teamIds.firstOrNull() ?: ""
            currentlySelectedFavoriteTeamIdSub.onNext(favoriteId)
            remove(favoriteId)
            currentlySelectedFollowedTeamIdsSub.onNext(this)
        }
    }

    override fun addTeamIdToCurrentlySelected(teamId: String) {
        // Only a favourite that has been emitted and is blank takes the new id; if the subject
        // never emitted, the id is added to the followed list instead.
        if (currentlySelectedFavoriteTeamIdSub.value?.isBlank() == true) {
            updateFavouriteTeamId(teamId)
        } else {
            updateSelectedTeam(teamId, addTeam = true)
        }
    }

    override fun removeTeamIdFromCurrentlySelected(teamId: String) {
        // Removing the favourite promotes the first followed id and removes it from the list, or
        // clears the favourite when the list is empty; if the followed subject never emitted,
        // nothing changes.
        if (currentlySelectedFavoriteTeamIdSub.value == teamId) {
            currentlySelectedFollowedTeamIdsSub
                    .value
                    ?.let { followed ->
                        followed.firstOrNull()
                                ?.let {
                                    updateFavouriteTeamId(it)
                                    updateSelectedTeam(it, addTeam = false)
                                }
                                ?: updateFavouriteTeamId("")
                    }
        } else {
            // When the id is not the favourite and the followed list is empty, the favourite is
            // cleared rather than the list being touched.
            if (currentlySelectedFollowedTeamIdsSub.value?.isEmpty() == true) {
                updateFavouriteTeamId("")
            } else {
                updateSelectedTeam(teamId, addTeam = false)
            }
        }
    }

    /**
     * Only subjects that have emitted are written, so storage keeps its old values for any that
     * have not.
     */
    override fun storeCurrentlySelectedTeamsLocally() {
        currentlySelectedFavoriteTeamIdSub.value?.apply {
            localStorage.primaryFavoriteMilb = this
        }
        currentlySelectedFollowedTeamIdsSub.value?.apply { localStorage.followedMilbTeams = this }
    }

    // endregion Team Data

    // region Home Team Data

    override fun doesHomeTeamNeedUpdate(): Boolean {
        // True when no home id was ever set, when it is empty, or when it is not among the
        // selected ids, e.g. home "5" with selection ["3", "7"] gives true.
        return homeTeamIdSub.value?.let {
            if (it.isEmpty()) true
            else !currentlySelectedFavouriteAndFollowedTeamIds.contains(it)
        }
                ?: true
    }

    override fun setHomeTeamId(teamId: String) = homeTeamIdSub.onNext(teamId)

    override val homeTeamId get() = homeTeamIdSub.value ?: ""

    // endregion Home Team Data

    // region News Team Data

    override fun doesNewsTeamNeedUpdate(): Boolean {
        // Same rule as for the home team, applied to the news team id.
        return newsTeamIdSub.value?.let {
            if (it.isEmpty()) true
            else !currentlySelectedFavouriteAndFollowedTeamIds.contains(it)
        }
                ?: true
    }

    override fun setNewsTeamId(teamId: String) = newsTeamIdSub.onNext(teamId)

    override val newsTeamId get() = newsTeamIdSub.value ?: ""

    // endregion News Team Data

    override fun resetOnUserUnauthenticated() {
        val currentProfile = profileSub.value ?: ProfileDomainModel.EMPTY
        localStorage.doNotSell = true
        // Positional copy in the same order updateProfileFromLocal uses, where the first argument
        // is the doNotSell flag, matching the true just written to storage.
        profileSub.onNext(currentProfile.copy(true, ""))
    }

    // region Helpers

    override fun updateProfileFromLocal() {
        // These checks run before the selection subjects are overwritten below, so they compare
        // against the previous selection.
        if (doesHomeTeamNeedUpdate()) {
            setHomeTeamId(localStorage.primaryFavoriteMilb)
        }
        if (doesNewsTeamNeedUpdate()) {
            setNewsTeamId(localStorage.primaryFavoriteMilb)
        }
        currentlySelectedFavoriteTeamIdSub.onNext(localStorage.primaryFavoriteMilb)
        currentlySelectedFollowedTeamIdsSub.onNext(localStorage.followedMilbTeams)
        // Rebuilt from EMPTY rather than from the cached profile, so only the values held in
        // storage survive.
        profileSub.onNext(
                ProfileDomainModel.EMPTY.copy(
                        localStorage.doNotSell,
                        "",
                        localStorage.primaryFavoriteMilb,
                        localStorage.followedMilbTeams
                )
        )
    }

    private fun fetchProfile(token: String): Observable<ProfileDomainModel> {
        val attributes =
                listOf(
                        "doNotSell",
                        "primaryFavorite",
                        "primaryFavoriteMiLB",
                        "followedTeamsMiLB"
                )
        // The fallback passed to onErrorResumeNext below is built when this chain is assembled, so
        // it carries the stored teams as they were when fetchProfile was called.
        return profileService
                .getProfile(token, ProfileApiModel.buildAttributesString(attributes))
                .flatMap { profile ->
                    if (profile.followedTeamsMiLB == null && profile.primaryFavoriteMiLB == null) {
                        // A blank or non-numeric stored favourite becomes null here.
                        val primaryFavorite = localStorage.primaryFavoriteMilb.toIntOrNull()
                        val followedTeams =
                                mutableListOf<Int>()
                                        .apply {
                                            addAll(
                                                    localStorage
                                                            .followedMilbTeams
                                                            .filter { it.toIntOrNull() != null }
                                                            .map { it.toInt() }
                                            )
                                        }
                                        .toList()
                        Timber.logD(
                                TAG,
                                "Will now update profile with primary: $primaryFavorite and followed teams: $followedTeams"
                        )
                        val updatedProfile =
                                profile.copy(
                                        primaryFavoriteMiLB = primaryFavorite,
                                        followedTeamsMiLB = followedTeams
                                )
                        profileService
                                .updateUserTeams(token, primaryFavorite, followedTeams)
                                .map { updatedProfile }
                                .onErrorResumeNext(Observable.just(updatedProfile))
                    } else {
                        Timber.logD(
                                TAG,
                                "Continue with: ${profile.primaryFavoriteMiLB} and ${profile.followedTeamsMiLB}"
                        )
                        Observable.just(profile)
                    }
                }
                .map(ProfileDomainMapper::mapFrom)
                .doOnNext { profile ->
                    Timber.logD(TAG, "DoNotSell value was fetched from profile as: ${profile.doNotSell}")
                    // Unlike updateProfileFromLocal, the selection subjects are set before the
                    // home and news checks, so those checks compare against the fetched teams.
                    profileSub.onNext(profile)
                    currentlySelectedFavoriteTeamIdSub.onNext(profile.primaryFavoriteMilb)
                    currentlySelectedFollowedTeamIdsSub.onNext(profile.followedTeamsMiLB)
                    if (doesHomeTeamNeedUpdate()) {
                        setHomeTeamId(profile.primaryFavoriteMilb)
                    }
                    if (doesNewsTeamNeedUpdate()) {
                        setNewsTeamId(profile.primaryFavoriteMilb)
                    }
                    // Storage mirrors the fetched profile so a later tokenless load restores the
                    // same values.
                    localStorage.doNotSell = profile.doNotSell
                    localStorage.primaryFavoriteMilb = profile.primaryFavoriteMilb
                    localStorage.followedMilbTeams = profile.followedTeamsMiLB
                }
                .doOnError { e ->
                    Timber.logD(
                            TAG,
                            "DoNotSell value was NOT fetched from profile. Emitting locally stored favorites and followed teams. Error: $e"
                    )
                    // On failure doNotSell is forced to true before the subjects are refilled from
                    // storage.
                    localStorage.doNotSell = true
                    updateProfileFromLocal()
                }
                .onErrorResumeNext(
                        Observable.just(
                                ProfileDomainModel.EMPTY.copy(
                                        followedTeamsMiLB = localStorage.followedMilbTeams,
                                        primaryFavoriteMilb = localStorage.primaryFavoriteMilb
                                )
                        )
                )
    }

    private fun updateFavouriteTeamId(teamId: String) {
        currentlySelectedFavoriteTeamIdSub.onNext(teamId)
    }

    /**
     * Copies the emitted list before editing, so the list held by subscribers is not mutated;
     * adding skips duplicates, removing deletes one occurrence, and a new list is emitted even
     * when nothing changed.
     */
    private fun updateSelectedTeam(teamId: String, addTeam: Boolean) {
        (currentlySelectedFollowedTeamIdsSub
                .value
                ?.toMutableList()
                ?: mutableListOf())
                .apply {
                    if (addTeam) {
                        if (!contains(teamId)) add(teamId)
                    } else remove(teamId)
                }
                .also(currentlySelectedFollowedTeamIdsSub::onNext)
    }

    /**
     * A blank favourite with a non-empty followed list promotes the first followed id, e.g.
     * followed ["2", "6"] becomes favourite "2" and followed ["6"].
     */
    private fun migrateUserFavoriteToNewStorage() {
        val followedMilbTeams = localStorage.followedMilbTeams
        if (localStorage.primaryFavoriteMilb.isBlank() && followedMilbTeams.isNotEmpty()) {
            localStorage.primaryFavoriteMilb = followedMilbTeams.first()
            localStorage.followedMilbTeams = followedMilbTeams.drop(1)
        }
    }

    // endregion Helpers

    companion object {
        private val TAG = "BaseProfileProvider"
    }
}
