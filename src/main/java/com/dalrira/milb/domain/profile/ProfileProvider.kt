/*
 * Declares the contract for profile state: the profile, home team, news team and favorite and
 * followed teams are each offered as a current value, and most also as an RxJava Observable. A
 * separate currently-selected team set is edited through the update, add and remove methods, then
 * written out by storeCurrentlySelectedTeamsLocally or pushed with
 * syncCurrentlySelectedTeamsWithProfile. Loading and syncing take a token and report through an
 * Observable of Boolean.
 */
package com.dalrira.milb.domain.profile

import com.dalrira.milb.domain.profile.data.ProfileDomainModel

import io.reactivex.Observable

interface ProfileProvider {
    companion object {
        /**
         * The two values differ only in their third character.
         */
        const val DO_NOT_SELL_ON = "1YYY"
        const val DO_NOT_SELL_OFF = "1YNY"
    }

    val profile: Observable<ProfileDomainModel>
    val currentProfile: ProfileDomainModel

    val homeTeamIdObservable: Observable<String>
    val homeTeamId: String
    fun setHomeTeamId(teamId: String)
    fun doesHomeTeamNeedUpdate(): Boolean

    val newsTeamId: String
    fun setNewsTeamId(teamId: String)
    val newsTeamIdObservable: Observable<String>
    fun doesNewsTeamNeedUpdate(): Boolean

    val favoriteTeamId: String
    val followedTeamIds: List<String>
    val favouriteAndFollowedTeamIds: List<String>
    val currentlySelectedFavoriteTeamIdObservable: Observable<String>
    val currentlySelectedFavoriteTeamId: String
    val currentlySelectedFollowedTeamIdsObservable: Observable<List<String>>
    val currentlySelectedFollowedTeamIds: List<String>
    val currentlySelectedFavouriteAndFollowedTeamIds: MutableList<String>
    fun updateCurrentlySelectedTeamIds(teamIds: List<String>)
    fun updateCurrentlySelectedFavouriteTeamId(teamId: String)
    fun addTeamIdToCurrentlySelected(teamId: String)
    fun removeTeamIdFromCurrentlySelected(teamId: String)
    fun storeCurrentlySelectedTeamsLocally()

    fun updateProfileFromLocal()
    fun loadProfileData(token: String): Observable<Boolean>
    fun syncCurrentlySelectedTeamsWithProfile(token: String): Observable<Boolean>

    fun resetOnUserUnauthenticated()
}
