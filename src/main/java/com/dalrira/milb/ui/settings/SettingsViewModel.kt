/*
 * Drives the settings screen: it turns the user's login status into content states, and turns taps
 * into navigation events and analytics calls. loadData watches the login flag and email together.
 * A logged-in user gets LoggedInUser; anyone else goes through loadPrefillCredentials, which shows
 * a credential-loading state and then a logged-out state, with or without saved credentials.
 * directLoginFlow only acts when saved credentials are on screen: it logs in, loads the profile
 * and syncs notifications. resetState is a three-second fallback out of credential loading. Rx
 * subscriptions are added to compositeDisposable, and coroutines run in viewModelScope.
 */
package com.dalrira.milb.ui.settings

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.settings.data.SettingsRecyclerViewOptions
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(
    application: Application,
) : StatefulViewModel<SettingsViewModel.ContentState, SettingsViewModel.NavigationEvent>(application) {

    enum class OptionsMenu {
        FAVORITE_TEAMS,
        ABOUT,
        NOTIFICATIONS,
        DEBUG_WEB_VIEW,
    }

    sealed interface ContentState {
        val optionsMenuList: List<OptionsMenu>

        data class NotLoggedInUserWithCredentials(
            override val optionsMenuList: List<OptionsMenu>,
            val email: String,
            val password: String,
        ) : ContentState

        data class NotLoggedInUser(override val optionsMenuList: List<OptionsMenu>) : ContentState

        data class LoggedInUser(
            override val optionsMenuList: List<OptionsMenu>,
            val email: String,
        ) : ContentState

        /**
         * Covers three cases: credential lookup (isLoadingCredentials true), a direct login in
         * progress (all defaults), and a failed login (showErrorDialog true with the email). Only
         * the first is touched by resetState.
         */
        data class Loading(
            override val optionsMenuList: List<OptionsMenu>,
            val showErrorDialog: Boolean = false,
            val email: String = "",
            val isLoadingCredentials: Boolean = false,
        ) : ContentState
    }

    sealed interface NavigationEvent {
        object NavigatingToMyTeams : NavigationEvent

        object NavigatingToLogin : NavigationEvent

        object NavigatingToRegister : NavigationEvent

        object NavigatingToAbout : NavigationEvent

        object NavigatingToNotifications : NavigationEvent

        object NavigatingToDebugWebView : NavigationEvent

        object NavigatingBack : NavigationEvent
    }

    companion object {
        private const val TAG = "SettingsViewModel"
    }

    /**
     * DEBUG_WEB_VIEW is dropped, so every emitted state carries FAVORITE_TEAMS, ABOUT and
     * NOTIFICATIONS, in enum order.
     */
    private val optionsMenu = OptionsMenu.values().filter {
        it != OptionsMenu.DEBUG_WEB_VIEW
    }

    /**
     * Must match analyticState.pageName, since trackState sends both together.
     */
    private val analyticsPageName = "milb first pitch : settings"
    private val analyticState = AnalyticState().apply {
        pageName = "milb first pitch : settings"
        pageType = "settings"
    }

    /**
     * Each provider is taken from the application on first use; the cast fails if the application
     * is not a MilbApplication.
     */
    private val analyticManager: AnalyticManager by lazy { (getApplication<Application>() as MilbApplication).analyticManager }
    private val notificationsProvider: NotificationsProvider by lazy {
        (getApplication<Application>() as MilbApplication).notificationsProvider
    }
    private val userProvider by lazy { (getApplication<Application>() as MilbApplication).userProvider }
    private val profileProvider by lazy { (getApplication<Application>() as MilbApplication).profileProvider }

    fun loadData(activity: Activity) {
        // combineLatest waits until both sources have emitted, then reruns the branch on every
        // later change of either. A later logout therefore restarts credential loading. The
        // combiner only has side effects, and any error is just logged and ends the subscription.
        Observable.combineLatest(userProvider.isLoggedIn, userProvider.userEmail) { isLoggedIn, userEmail ->
            if (isLoggedIn) {
                emitContentState(
                    state = ContentState.LoggedInUser(
                        optionsMenuList = optionsMenu,
                        email = userEmail
                    )
                )
            } else {
                loadPrefillCredentials(activity)
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeBy(
            onError = { error ->
                logE(Timber, TAG, error, error.message.orEmpty())
            },
        ).addTo(compositeDisposable)
    }

    // After a delay, a screen still loading credentials falls back to the logged out screen
    fun resetState() {
        viewModelScope.launch {
            // Example: if credentials are still loading after 3000 ms, the screen becomes
            // NotLoggedInUser. The credential coroutine is not cancelled, so a late result can
            // still replace that state.
            delay(3000L)

            // Any other state, including a failed-login Loading, is left as it is.
            when (val state = currentContentState) {
                is ContentState.Loading -> if (state.isLoadingCredentials) {
                    emitContentState(ContentState.NotLoggedInUser(optionsMenuList = optionsMenu))
                }
                else -> Unit
            }
        }
    }

    fun logout() {
        // Runs on the IO dispatcher and emits no state itself; the profile is reset only after
        // userProvider.logout returns.
        viewModelScope.launch(Dispatchers.IO) {
            userProvider.logout()
            profileProvider.resetOnUserUnauthenticated()
        }
    }

    fun openRegister() {
        // analytic
        trackCreateAccountAction()

        emitNavigationEvent(
            navigationEvent = NavigationEvent.NavigatingToRegister
        )
    }

    fun openLogin() {
        // analytic
        trackLoginAction()

        emitNavigationEvent(
            navigationEvent = NavigationEvent.NavigatingToLogin
        )
    }

    fun navigateBack() {
        emitNavigationEvent(
            navigationEvent = NavigationEvent.NavigatingBack
        )
    }

    fun handleSettingsItemClicked(item: SettingsRecyclerViewOptions, position: Int) {
        // analytic
        trackPreferencesItemClickAction(item.optionTitle, position)

        when (item.optionType) {
            OptionsMenu.ABOUT -> emitNavigationEvent(
                navigationEvent = NavigationEvent.NavigatingToAbout
            )
            OptionsMenu.FAVORITE_TEAMS -> emitNavigationEvent(
                navigationEvent = NavigationEvent.NavigatingToMyTeams
            )
            OptionsMenu.NOTIFICATIONS -> emitNavigationEvent(
                navigationEvent = NavigationEvent.NavigatingToNotifications
            )
            OptionsMenu.DEBUG_WEB_VIEW -> emitNavigationEvent(
                navigationEvent = NavigationEvent.NavigatingToDebugWebView
            )
        }
    }

    // For signed out users, loads saved google credentials to prefill the login
    fun loadPrefillCredentials(activity: Activity) {
        // isLoadingCredentials true is the flag resetState checks before it falls back to the
        // logged-out screen.
        emitContentState(ContentState.Loading(optionsMenuList = optionsMenu, isLoadingCredentials = true))

        viewModelScope.launch {
            val credentials = userProvider.loadUserCredentials(activity)

            if (credentials != null) {
                // Both fields must be non-blank. For example, username "a" with an empty password
                // falls through to the plain logged-out screen.
                if (credentials.username.isNotBlank() && credentials.password.isNotBlank()) {
                    emitContentState(
                        ContentState.NotLoggedInUserWithCredentials(
                            optionsMenu,
                            credentials.username,
                            credentials.password,
                        )
                    )
                } else {
                    loadDefaultScreen()
                }
            } else {
                loadDefaultScreen()
            }
        }
    }

    fun loadDefaultScreen() {
        emitContentState(
            ContentState.NotLoggedInUser(optionsMenuList = optionsMenu)
        )
    }

    fun directLoginFlow(activity: FragmentActivity) {
        // Returns without doing anything unless saved credentials are currently shown, for example
        // after resetState or a failed login.
        val prefillCreds = (currentContentState as? ContentState.NotLoggedInUserWithCredentials ?: return)

        val username = prefillCreds.email
        val password = prefillCreds.password

        // Uses the default flags, so resetState never cuts a login in progress short, and no error
        // dialog is shown yet.
        emitContentState(
            ContentState.Loading(
                optionsMenuList = optionsMenu,
            )
        )

        viewModelScope.launch {
            // After login succeeds, the user's access token loads the profile. Teams are synced
            // for notifications on each profile emission before LoggedInUser is emitted, so every
            // emission re-emits LoggedInUser. Any error in the chain goes to
            // handleDirectLoginFail.
            userProvider.login(username, password, username, password, activity)
                .flatMap { userDomainModel ->
                    profileProvider.loadProfileData(userDomainModel.oktaAccessToken)
                        .doOnNext { notificationsProvider.syncTeamNotifications(profileProvider.favouriteAndFollowedTeamIds) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        emitContentState(ContentState.LoggedInUser(optionsMenuList = optionsMenu, email = username))
                    },
                    onError = { e -> handleDirectLoginFail(e, username) },
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Keeps the username in the error state so the dialog can show it. isLoadingCredentials false
     * stops resetState from replacing the dialog state.
     */
    private fun handleDirectLoginFail(throwable: Throwable, username: String) {
        // A fixed message is logged when the throwable carries none.
        logE(Timber, TAG, throwable.message ?: "Could not login with the provided google credentials.")
        // Runs before the error state is emitted, so the profile is cleared first.
        profileProvider.resetOnUserUnauthenticated()
        emitContentState(
            ContentState.Loading(
                optionsMenuList = optionsMenu,
                showErrorDialog = true,
                email = username,
                isLoadingCredentials = false
            )
        )
    }

    fun trackState() {
        // Sends a screen view with the fixed page name and type.
        analyticManager.trackState(analyticsPageName, analyticState)
    }

    private fun trackLoginAction() {
        val analyticActionName = "milb first pitch : settings : log in click"
        val analyticAction = AnalyticAction().apply {
            actionName = analyticActionName
            actionTitle = "log in to milb.com"
            // Login is index "0" and create account is "1".
            actionIndex = "0"
        }
        analyticManager.trackAction(analyticActionName, analyticAction)
    }

    private fun trackCreateAccountAction() {
        val analyticActionName = "milb first pitch : settings : create account click"
        val analyticAction = AnalyticAction().apply {
            actionName = analyticActionName
            actionTitle = "create account"
            actionIndex = "1"
        }
        analyticManager.trackAction(analyticActionName, analyticAction)
    }

    private fun trackPreferencesItemClickAction(item: String, position: Int) {
        // The title is lowercased into the action name. For example, "About" at position 1 gives
        // "milb first pitch : settings : preferences : about click" with actionIndex "1".
        // actionTitle stays the same for every item.
        val analyticActionName = "milb first pitch : settings : preferences : ${item.lowercase()} click"
        val analyticAction = AnalyticAction().apply {
            actionName = analyticActionName
            actionTitle = "create a milb account"
            actionIndex = position.toString()
        }
        analyticManager.trackAction(analyticActionName, analyticAction)
    }
}
