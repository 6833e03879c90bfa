/*
 * Runs the team picker when it is opened from settings, turning the shared navigation helper's
 * forward and back signals into profile updates and a NavigateBack state. Selection toggles only
 * change the profile provider's currently selected ids. Going forward commits them, locally for
 * signed-out users or by syncing with the profile for signed-in users. Going back discards them by
 * restoring the ids from the current profile. Rx subscriptions are collected in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.dalrira.milb.ui.settings.myteams.teampicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.teampicker.navigation.TeamPickerNavigationHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamPickerSettingsContainerViewModel(application: Application) : AndroidViewModel(application) {

    sealed interface State {
        object Default : State
        object NavigateBack : State
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The providers are resolved lazily from the application, which must be a MilbApplication or
     * the first access throws a ClassCastException.
     */
    private val userProvider: UserProvider by lazy { (application as MilbApplication).userProvider }
    private val profileProvider: ProfileProvider by lazy { (application as MilbApplication).profileProvider }
    private val notificationsProvider: NotificationsProvider by lazy { (application as MilbApplication).notificationsProvider }

    /**
     * Starts at Default, and nothing here sets it back, so once NavigateBack is posted it stays.
     * postValue allows posting from any thread.
     */
    private val _state = MutableLiveData<State>(State.Default)
    val state: LiveData<State> = _state

    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }

    init {
        // The helper is reset before subscribing. Each direction event is then handled on the main
        // thread: forward commits the selection and anything else runs onBack. An error in the
        // stream is only logged, and it ends this subscription.
        TeamPickerNavigationHelper.reset()
        TeamPickerNavigationHelper.direction
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.logE(TAG, it, it.message ?: "")
                },
                onNext = {
                    if (it.isMovingForward) {
                        onNext()
                    }
                    else {
                        onBack()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the direction subscription and any pending profile sync, so their
        // callbacks no longer run after the ViewModel is cleared.
        compositeDisposable.clear()
    }

    fun onItemSelectionChanged(teamId: String, isSelected: Boolean) {
        Timber.logD(TAG, "Test: Item state changed to: $teamId is now ${if (isSelected) "selected" else "unselected"}" )
        with(profileProvider) {
            if (isSelected) {
                // Only the provider's working selection changes here; nothing is stored or synced
                // until onNext.
                addTeamIdToCurrentlySelected(teamId)
            }
            else {
                removeTeamIdFromCurrentlySelected(teamId)
            }
        }
    }

    fun onBack() {
        with(profileProvider) {
            // Restores both the followed and the favorite selection from the saved profile, so
            // unconfirmed picker changes are dropped before leaving.
            updateCurrentlySelectedTeamIds(currentProfile.followedTeamsMiLB)
            updateCurrentlySelectedFavouriteTeamId(currentProfile.primaryFavoriteMilb)
        }
        _state.postValue(State.NavigateBack)
    }

    private fun onNext() {
        // For signed-out users the selection is stored on the device, the profile is rebuilt from
        // local storage, and notifications are synced to the selected favorite and followed ids,
        // in that order, before closing.
        if (!userProvider.currentUser.isAuthenticated) {
            Timber.logD(TAG, "User is not authenticated, will not be updating profile")
            profileProvider.storeCurrentlySelectedTeamsLocally()
            profileProvider.updateProfileFromLocal()
            notificationsProvider.syncTeamNotifications(supportedTeamIds = profileProvider.currentlySelectedFavouriteAndFollowedTeamIds)
            close()
            return
        }

        viewModelScope.launch {
            // The access token is fetched inside viewModelScope.launch. The resulting Rx sync is
            // observed on the main thread and added to compositeDisposable. Success and failure
            // both close the screen, so a failed sync is only logged.
            profileProvider.syncCurrentlySelectedTeamsWithProfile(token = userProvider.fetchAccessToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.logE(TAG, it, "Error posting new user favorites preferences: ${it.message}")
                        close()
                    },
                    onComplete = {
                        val selectedFavoriteTeamId = profileProvider.currentlySelectedFavoriteTeamId
                        if (profileProvider.doesHomeTeamNeedUpdate()) {
                            // The favorite id is read after the sync completes, and it becomes the
                            // home team and the news team only where the provider reports that
                            // each needs an update.
                            profileProvider.setHomeTeamId(selectedFavoriteTeamId)
                        }
                        if (profileProvider.doesNewsTeamNeedUpdate()) {
                            profileProvider.setNewsTeamId(selectedFavoriteTeamId)
                        }
                        Timber.logD(TAG, "Post new user favorites preferences")
                        close()
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    private fun close() {
        // Forward completion, sync failure and back all end in the same NavigateBack state.
        _state.postValue(State.NavigateBack)
    }

    companion object {
        private val TAG = "TeamPickerSettingsContainerViewModel"
    }
}
