/*
 * Drives the onboarding notifications step. It exposes a Default/Loading state, and when the user
 * presses next it either subscribes to the default channels directly or first shows the system
 * notification prompt and then subscribes or unsubscribes based on the answer. After that it
 * advances through TeamPickerNavigationHelper. Each step is reported to the analytics manager,
 * with one shared AnalyticState overwritten before every state event, and the prompt subscription
 * is held in a CompositeDisposable that onCleared clears.
 */
package com.dalrira.milb.ui.onboarding.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.notifications.data.NotificationChannelType
import com.dalrira.milb.domain.notifications.data.NotificationGroupType
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.ui.teampicker.navigation.TeamPickerNavigationHelper
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OnboardingNotificationsViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private val TAG = "OnboardingNotificationsViewModel"
    }

    /**
     * Holds the prompt subscription so onCleared can dispose it when the view model goes away.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private val profileProvider by lazy {
        getApplication<MilbApplication>().profileProvider
    }

    private val notificationsProvider by lazy {
        getApplication<MilbApplication>().notificationsProvider
    }

    private val analyticManager by lazy {
        (getApplication() as MilbApplication).analyticManager
    }

    /**
     * One instance is reused by both screen-state trackers, and each sets pageName and pageType
     * before calling trackState, so the previous event's values are replaced.
     */
    private val analyticState by lazy {
        AnalyticState()
    }

    /**
     * Starts at Default, so the mapper yields a non-loading model before any click.
     */
    private val _state = MutableLiveData<State>(State.Default)
    val state = _state as LiveData<State>

    sealed interface State {
        object Default : State
        object Loading : State
    }

    /**
     * Reports the screen view once per view-model instance, which creates the lazy analyticManager
     * during construction.
     */
    init {
        trackNotificationsScreenState()
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.clear()
    }

    /**
     * Sets Loading first so the UI shows progress while the prompt is open; only the error path
     * sets it back to Default.
     */
    fun onNext() {
        _state.value = State.Loading

        trackNextClickAction()

        // When no prompt is needed, the defaults are subscribed synchronously and navigation
        // happens without waiting on any stream.
        if (!notificationsProvider.shouldPromptForSystemNotifications()) {
            subscribeToDefaults()

            goNext()

            return
        }

        trackNotificationsDialogState()

        // The prompt runs on the io scheduler and its answer arrives on the main thread, where
        // LiveData.value must be set. For example, tapping Allow gives true, which tracks "allow",
        // subscribes to the defaults and navigates. An error only logs and restores Default, so
        // the user stays on the screen and can press next again.
        notificationsProvider
            .promptForSystemNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    Timber.logE(TAG, throwable, throwable.message.toString())

                    _state.value = State.Default
                },
                onNext = { didUserAllow ->
                    trackNotificationsResponseAction(didUserAllow)

                    if (didUserAllow) {
                        subscribeToDefaults()
                    } else {
                        unsubscribeFromAll()
                    }

                    goNext()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun goNext() {
        TeamPickerNavigationHelper.goNext()
    }

    /**
     * Turns push on, then subscribes to the editorial channel and to every channel type in the
     * TEAM group for the currently selected favorite team. For example, a TEAM group with three
     * types yields three team subscriptions.
     */
    private fun subscribeToDefaults() {
        notificationsProvider.enablePushNotifications()

        notificationsProvider.subscribeToChannel("", NotificationChannelType.EDITORIAL_CHANNEL)

        val channelTypes = notificationsProvider.getChannelTypesInGroup(
            NotificationGroupType.TEAM
        )

        channelTypes.forEach { type ->
            notificationsProvider.subscribeToChannel(
                profileProvider.currentlySelectedFavoriteTeamId,
                type
            )
        }
    }

    /**
     * Runs when the user declines: push is disabled before every channel subscription is dropped.
     */
    private fun unsubscribeFromAll() {
        notificationsProvider.disablePushNotifications()
        notificationsProvider.unsubscribeFromAllChannels()
    }

    private fun trackNotificationsScreenState() {
        analyticState.pageName = "milb first pitch : onboarding : notifications"
        analyticState.pageType = "notifications"

        analyticManager.trackState(
            "milb first pitch : onboarding : notifications",
            analyticState
        )
    }

    private fun trackNotificationsDialogState() {
        analyticState.pageName = "milb first pitch : notifications alert modal"
        analyticState.pageType = "notifications modal"

        analyticManager.trackState("milb first pitch : notifications alert modal", analyticState)
    }

    /**
     * Maps the answer to a title and an index. For example, false gives "don't allow", index "0"
     * and the event "milb first pitch : notifications modal : don't allow".
     */
    private fun trackNotificationsResponseAction(didUserAllow: Boolean) {
        val responseString = if (didUserAllow) "allow" else "don't allow"

        val eventName = "milb first pitch : notifications modal : $responseString"

        AnalyticAction().apply {
            actionName = eventName
            actionTitle = responseString
            actionIndex = if (didUserAllow) "1" else "0"
        }.also { analyticAction ->
            analyticManager.trackAction(eventName, analyticAction)
        }
    }

    /**
     * Leaves actionIndex unset, unlike the response action.
     */
    private fun trackNextClickAction() {
        val eventName = "milb first pitch : onboarding : notifications : next click"

        AnalyticAction().apply {
            actionName = eventName
            actionTitle = "next"
        }.also { analyticAction ->
            analyticManager.trackAction(eventName, analyticAction)
        }
    }
}
