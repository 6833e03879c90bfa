/*
 * The view model backs a screen where the user views and edits a favorite team and a list of
 * followed teams. loadData combines two profile streams, the selected favorite id and the selected
 * followed ids. Each emission is turned into MyTeamsData through TeamProvider, cached in _data,
 * and pushed as content state. onEdit, onSubmit and onBack move the screen between Default, Edit
 * and EditLoading. Submitting either saves the selection locally or syncs it with the remote
 * profile, and leaving edit mode without saving restores the selection from the stored profile.
 */
package com.dalrira.milb.ui.settings.myteams

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.StatefulViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class MyTeamsViewModel(application: Application) :
    StatefulViewModel<MyTeamsViewModel.ContentState, MyTeamsViewModel.NavigationEvent>(application) {
    val teamLogoLoader: TeamLogoLoader by lazy {
        (getApplication() as MilbApplication).teamLogoLoader
    }

    /**
     * These are one-shot events for the screen; ConfirmRemove carries the resolved team so the
     * confirmation can show it.
     */
    sealed interface NavigationEvent {
        object None : NavigationEvent
        object UpdateTeams : NavigationEvent
        object Back : NavigationEvent
        object SelectFavoriteTeam : NavigationEvent
        data class ConfirmRemove(val team: TeamDomainModel) : NavigationEvent
    }

    data class MyTeamsData(
        val favoriteTeam: TeamDomainModel? = null,
        val followedTeams: List<TeamDomainModel> = emptyList()
    )


    /**
     * Edit and EditLoading carry the same data. EditLoading marks a submit in flight, and while it
     * holds, both onSubmit and onBack do nothing.
     */
    sealed interface ContentState {
        object Loading : ContentState
        data class Default(val data: MyTeamsData) : ContentState
        data class Edit(val data: MyTeamsData) : ContentState
        data class EditLoading(val data: MyTeamsData) : ContentState
        object Error : ContentState
    }

    /**
     * This holds the last data built by updateContentState. It is null before the first combined
     * emission and after an error, and onEdit ignores the call while it is null.
     */
    private var _data: MyTeamsData? = null

    private val userProvider: UserProvider by lazy {
        (getApplication() as MilbApplication).userProvider
    }
    private val profileProvider: ProfileProvider by lazy {
        (getApplication() as MilbApplication).profileProvider
    }
    private val notificationsProvider: NotificationsProvider by lazy {
        (getApplication() as MilbApplication).notificationsProvider
    }
    private val teamProvider: TeamProvider by lazy {
        (getApplication() as MilbApplication).teamProvider
    }

    fun loadData() {
        emitContentState(ContentState.Loading)

        // combineLatest waits until both streams have emitted once, then runs updateContentState
        // on every later emission of either. The combiner runs before observeOn, so it executes on
        // whichever thread the providers emit on. Its Unit result is unused, so the subscriber
        // only handles errors.
        Observable.combineLatest(
            profileProvider.currentlySelectedFavoriteTeamIdObservable,
            profileProvider.currentlySelectedFollowedTeamIdsObservable,
            ::updateContentState
        )
        .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    logE(Timber, TAG, it, it.message ?: "")
                    _data = null
                    emitContentState(ContentState.Error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * This toggles between Default and Edit. Leaving Edit this way discards the unsaved selection
     * by restoring it from the stored profile.
     */
    fun onEdit() {
        val data = _data ?: return

        when (currentContentState) {
            is ContentState.Default -> {
                emitContentState(ContentState.Edit(data))
            }
            is ContentState.Edit -> {
                emitContentState(ContentState.Default(data))
                resetSelection()
            }
            else -> Unit
        }
    }

    /**
     * From Edit with data, the call shows EditLoading and saves. From Default, Loading or Error,
     * it falls through and emits UpdateTeams.
     */
    fun onSubmit() {
        when (currentContentState) {
            is ContentState.Edit -> {
                if (_data != null) {
                    val data = _data ?: return
                    emitContentState(ContentState.EditLoading(data))
                    updateProfile(data)
                    return
                }
            }
            // A submit is already in progress
            is ContentState.EditLoading -> {
                return
            }
            else -> Unit
        }

        emitNavigationEvent(NavigationEvent.UpdateTeams)
    }

    fun onSelectFavoriteTeam() {
        emitNavigationEvent(NavigationEvent.SelectFavoriteTeam)
    }

    /**
     * An id that TeamProvider cannot resolve is ignored, so no confirmation is shown.
     */
    fun onRemoveTeam(teamId: String) {
        val team = teamProvider.getTeamById(teamId) ?: return
        emitNavigationEvent(NavigationEvent.ConfirmRemove(team))
    }

    fun onConfirmRemove(teamId: String) {
        profileProvider.removeTeamIdFromCurrentlySelected(teamId)
    }

    /**
     * From Edit, back only leaves edit mode and rolls back the selection. During EditLoading it is
     * ignored, and otherwise it navigates back.
     */
    fun onBack() {
        when (currentContentState) {
            is ContentState.Edit -> {
                if (_data != null) {
                    val data = _data ?: return
                    emitContentState(ContentState.Default(data))
                    resetSelection()
                    return
                }
            }
            is ContentState.EditLoading -> {
                return
            }
            else -> Unit
        }

        emitNavigationEvent(NavigationEvent.Back)
    }

    /**
     * Unresolvable ids are dropped and the order is kept. For example, followed ids a, b, c with b
     * unknown give followedTeams [a, c], and an unknown favorite id gives a null favoriteTeam.
     */
    private fun updateContentState(favoriteTeamId: String, followedTeamIds: List<String>): Unit {
        val favoriteTeam = teamProvider.getTeamById(favoriteTeamId)

        val followedTeams = ArrayList<TeamDomainModel>()
        followedTeamIds.forEach {
            teamProvider.getTeamById(it)?.let {
                followedTeams.add(it)
            }
        }

        val data = MyTeamsData(
            favoriteTeam = favoriteTeam,
            followedTeams = followedTeams
        )

        _data = data

        // The current mode is kept, so new data arriving during editing or saving does not drop
        // the user out of edit mode.
        when (currentContentState) {
            is ContentState.Edit -> emitContentState(ContentState.Edit(data))
            is ContentState.EditLoading -> emitContentState(ContentState.EditLoading(data))
            else -> emitContentState(ContentState.Default(data))
        }
    }

    private fun updateProfile(data: MyTeamsData) {
        // The saved favorite is compared with the selected one before any write, so the later
        // store calls cannot hide the change.
        val isFavoriteTeamChanged = profileProvider.favoriteTeamId != profileProvider.currentlySelectedFavoriteTeamId
        val shouldUpdateHomeFeedAndNewsTabs = isFavoriteTeamChanged

        // Unauthenticated users get no remote sync. The selection is stored and applied locally,
        // notifications are synced, and Default is shown at once without waiting.
        if (!userProvider.currentUser.isAuthenticated) {
            logD(Timber, TAG, "User is not authenticated, will not be updating profile")
            emitContentState(ContentState.Default(data))
            profileProvider.storeCurrentlySelectedTeamsLocally()
            profileProvider.updateProfileFromLocal()
            notificationsProvider.syncTeamNotifications(profileProvider.currentlySelectedFavouriteAndFollowedTeamIds)
            if (isFavoriteTeamChanged) {
                profileProvider.setHomeTeamId(profileProvider.currentlySelectedFavoriteTeamId)
                profileProvider.setNewsTeamId(profileProvider.currentlySelectedFavoriteTeamId)
            }
            return
        }

        // The coroutine only obtains the access token and subscribes. The outcome arrives on the
        // main thread through the Rx callbacks.
        viewModelScope.launch {
            profileProvider
                .syncCurrentlySelectedTeamsWithProfile(userProvider.fetchAccessToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        logE(Timber, TAG, it,"Error posting new user favorites preferences: ${it.message}")
                        emitContentState(ContentState.Default(data))
                        resetSelection()
                    },
                    onComplete = {
                        if (shouldUpdateHomeFeedAndNewsTabs) {
                            // The home and news teams follow a changed favorite only after the
                            // sync completes.
                            profileProvider.setHomeTeamId(profileProvider.currentlySelectedFavoriteTeamId)
                            profileProvider.setNewsTeamId(profileProvider.currentlySelectedFavoriteTeamId)
                        }
                        logD(Timber, TAG, "Post new user favorites preferences")
                        emitContentState(ContentState.Default(data))
                    }
                ).addTo(compositeDisposable)
        }
    }

    /**
     * This copies the stored profile's followed and favorite teams back into the current
     * selection.
     */
    private fun resetSelection() {
        profileProvider.updateCurrentlySelectedTeamIds(profileProvider.currentProfile.followedTeamsMiLB)
        profileProvider.updateCurrentlySelectedFavouriteTeamId(profileProvider.currentProfile.primaryFavoriteMilb)
    }

    companion object {
        /**
         * This is a getter, so the class name is read on each access.
         */
        private val TAG: String
            get() = MyTeamsViewModel::class.java.simpleName
    }
}
