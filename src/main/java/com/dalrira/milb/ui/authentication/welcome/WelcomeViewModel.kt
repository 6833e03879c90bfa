/*
 * Drives the welcome screen of the sign-in flow, publishing a ContentState for the view to render
 * and NavigationEvents for one-off moves through the StatefulViewModel emit methods. loadData
 * records a page view, fixes openFrom and shows Loading with isLoadingCredentials set, then asks
 * userProvider for saved Google credentials and ends in WithAccount or NoAccount. resetState's
 * timer falls back to NoAccount if that lookup is still pending. loginDirectly chains login,
 * profile loading and team notification sync through RxJava, then navigates on or shows Error.
 * openFrom is shared by every state and event, so calls made before loadData use the EPG default.
 */
package com.dalrira.milb.ui.authentication.welcome

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.domain.user.credentials.GoogleCredentials
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WelcomeViewModel(application: Application) : StatefulViewModel<WelcomeViewModel.ContentState, WelcomeViewModel.NavigationEvent>(application) {
    companion object {
        private const val TAG = "WelcomeViewModel"
        /**
         * Used when loadData receives a null origin.
         */
        private val OPEN_FROM_DEFAULT_VALUE: AuthOpenFrom = AuthOpenFrom.EPG
    }

    /**
     * Lazy, so the application providers are looked up only on first use.
     */
    private val userProvider: UserProvider by lazy { getApplication<MilbApplication>().userProvider }
    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val notificationsProvider: NotificationsProvider by lazy { getApplication<MilbApplication>().notificationsProvider }

    private val analyticsPageName = "milb first pitch : onboarding : welcome"
    private val analyticManager: AnalyticManager by lazy { getApplication<MilbApplication>().analyticManager }
    private val analyticState: AnalyticState by lazy {
        AnalyticState().apply {
            pageName = analyticsPageName
            pageType = "onboarding"
        }
    }

    /**
     * Written only by loadData and copied into each state and event, and it decides where goNext
     * leads.
     */
    private var openFrom: AuthOpenFrom = OPEN_FROM_DEFAULT_VALUE

    sealed interface ContentState {
        /**
         * isLoadingCredentials marks the saved-credentials lookup. loginDirectly emits Loading
         * with it false, so the resetState timer never cuts a login short.
         */
        data class Loading(val openFrom: AuthOpenFrom, val isLoadingCredentials: Boolean = false) : ContentState
        data class WithAccount(val openFrom: AuthOpenFrom, val username: String, val password: String) : ContentState
        data class NoAccount(val openFrom: AuthOpenFrom) : ContentState
        /**
         * Keeps the username whose direct login failed.
         */
        data class Error(val openFrom: AuthOpenFrom, val username: String) : ContentState
    }

    sealed interface NavigationEvent {
        object Back : NavigationEvent
        object Onboarding : NavigationEvent
        data class Registration(val openFrom: AuthOpenFrom) : NavigationEvent
        data class Login(val openFrom: AuthOpenFrom) : NavigationEvent
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the login subscriptions so their callbacks cannot emit after the view model is
        // gone.
        compositeDisposable.clear()
    }

    // Falls back to the no-account screen if credentials are still loading after a delay.
    fun resetState() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the wait is cancelled if the view model is cleared first.
            delay(3_000)

            (currentContentState as? ContentState.Loading)?.apply {
                // Checked after the wait. If the lookup already produced WithAccount or NoAccount,
                // or a login Loading is showing, the state is left alone.
                if (isLoadingCredentials) {
                    // The qualified receiver is needed because inside apply a bare openFrom would
                    // resolve to the Loading state's own property.
                    emitContentState(ContentState.NoAccount(this@WelcomeViewModel.openFrom))
                }
            }
        }
    }

    fun loadData(openFromFlow: AuthOpenFrom?, activity: Activity) {
        trackState()

        openFrom = openFromFlow ?: OPEN_FROM_DEFAULT_VALUE

        // Shown before the lookup starts, so resetState can see the pending lookup.
        emitContentState(ContentState.Loading(openFrom, isLoadingCredentials = true))

        loadPrefillCredentials(activity)
    }

    fun skip() {
        trackOnboardingSkipClickAction()
        viewModelScope.launch {
            // These run in a coroutine, and goNext below fires right away without waiting for
            // them.
            userProvider.logout()
            profileProvider.resetOnUserUnauthenticated()
        }
        goNext()
    }

    fun loginDirectly(username: String, password: String, activity: FragmentActivity) {
        trackOnboardingLoginClickAction()
        emitContentState(ContentState.Loading(openFrom))

        viewModelScope.launch {
            // flatMap loads the profile with the token from the login result, and doOnNext syncs
            // notifications for the teams found. Work runs on the io scheduler and results arrive
            // on the main thread. Each profile emission triggers goNext, and any error in the
            // chain ends in handleDirectLoginFail.
            userProvider.login(username, password, username, password, activity)
                .flatMap { profileProvider.loadProfileData(it.oktaAccessToken)
                    .doOnNext { notificationsProvider.syncTeamNotifications(profileProvider.favouriteAndFollowedTeamIds) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { goNext() },
                    onError = { handleDirectLoginFail(it, username) }
                )
                .addTo(compositeDisposable)
        }
    }

    fun openRegistration() {
        trackOnboardingSignUpClickAction()
        emitNavigationEvent(NavigationEvent.Registration(openFrom))
    }

    fun openLogin() {
        trackOnboardingLoginClickAction()
        emitNavigationEvent(NavigationEvent.Login(openFrom))
    }

    fun loadDefaultScreen() {
        emitContentState(ContentState.NoAccount(openFrom))
    }

    fun loadPrefillCredentials(activity: Activity) {
        viewModelScope.launch {
            val credentials: GoogleCredentials? = userProvider.loadUserCredentials(activity)

            // A missing result or a blank username or password is treated as no saved account.
            if (credentials != null && credentials.username.isNotBlank() && credentials.password.isNotBlank()) {
                emitContentState(ContentState.WithAccount(openFrom, credentials.username, credentials.password))
            } else {
                loadDefaultScreen()
            }
        }
    }

    private fun handleDirectLoginFail(throwable: Throwable, username: String) {
        Timber.logE(TAG, throwable.message ?: "Could not login with the provided google credentials.")
        // Clears profile data after a failed login before the Error state is shown.
        profileProvider.resetOnUserUnauthenticated()
        emitContentState(ContentState.Error(openFrom, username))
    }

    private fun goNext() {
        // For example, openFrom ONBOARDING emits Onboarding, while EPG, the default, or any other
        // value emits Back.
        when (openFrom) {
            AuthOpenFrom.ONBOARDING -> emitNavigationEvent(NavigationEvent.Onboarding)
            else -> emitNavigationEvent(NavigationEvent.Back)
        }
    }

    private fun trackState() {
        // Sends the page name with the lazily built state that holds the page name and page type.
        analyticManager.trackState(analyticsPageName, analyticState)
    }

    /**
     * Shared by loginDirectly and openLogin, so both report the same log in click.
     */
    private fun trackOnboardingLoginClickAction() {
        val action: AnalyticAction = AnalyticAction().apply {
            actionName =  "milb first pitch : onboarding : welcome : log in click"
            actionTitle = "log in"
        }

        analyticManager.trackAction("milb first pitch : onboarding : welcome : log in click", action)
    }

    private fun trackOnboardingSignUpClickAction() {
        val action: AnalyticAction = AnalyticAction().apply {
            actionName = "milb first pitch : onboarding : welcome : sign up click"
            actionTitle = "sign up"
        }

        analyticManager.trackAction("milb first pitch : onboarding : welcome : sign up click", action)
    }

    private fun trackOnboardingSkipClickAction() {
        val action: AnalyticAction = AnalyticAction().apply {
            actionName = "milb first pitch : onboarding : welcome : skip click"
            actionTitle = "skip"
        }

        analyticManager.trackAction("milb first pitch : onboarding : welcome : skip click", action)
    }
}
