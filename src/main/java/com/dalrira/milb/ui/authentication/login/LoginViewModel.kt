/*
 * Drives a login screen: load records where the screen was opened from, sends an analytics page
 * state and fetches stored credentials into a LiveData that only passes on complete pairs. login
 * checks input locally first, then chains the user login, a profile load and a team-notification
 * sync off the main thread. A success becomes a navigation event and a failure becomes a Failed
 * content state. Navigation targets and analytics names all depend on openFrom, which stays EPG
 * until load sets it, so load is expected to run first. Rx subscriptions live in
 * compositeDisposable and are cleared in onCleared.
 */
package com.dalrira.milb.ui.authentication.login

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.exception.description
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.domain.user.credentials.GoogleCredentials
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import com.dalrira.milb.utility.AuthUtility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stands for a missing credential field and for the default error texts in ContentState.Failed.
 */
private const val EMPTY_STRING = ""

class LoginViewModel(application: Application) :
    StatefulViewModel<LoginViewModel.ContentState, LoginViewModel.NavigationEvent>(application) {

    private val analyticState: AnalyticState by lazy { AnalyticState() }
    private val analyticManager: AnalyticManager by lazy { getApplication<MilbApplication>().analyticManager }

    private val userProvider: UserProvider by lazy { getApplication<MilbApplication>().userProvider }
    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val notificationsProvider: NotificationsProvider by lazy { getApplication<MilbApplication>().notificationsProvider }

    private val localStorage: LocalStorage by lazy { LocalStorage() }

    /**
     * Every content state and navigation event carries this value, and navigation and analytics
     * branch on it.
     */
    private var openFrom: AuthOpenFrom = OPEN_FROM_DEFAULT_VALUE

    /**
     * Starts as a blank pair, which updatePrefillCredentials rejects, so prefillCredentials has no
     * value until loadUserCredentials posts a pair with both fields set.
     */
    private val _prefillCredentials = MutableLiveData(GoogleCredentials(EMPTY_STRING, EMPTY_STRING))

    // Only forwards credentials where both username and password are filled in
    val prefillCredentials: LiveData<GoogleCredentials> =
        MediatorLiveData<GoogleCredentials>().apply {
            // The !! holds because both writers of _prefillCredentials only ever set a non-null
            // GoogleCredentials.
            addSource(_prefillCredentials) { credentials ->
                updatePrefillCredentials(this, credentials!!)
            }
        }

    /**
     * openFrom is set before trackLoginOpenState, because the page name and page type are derived
     * from it.
     */
    fun load(openFromFlow: AuthOpenFrom?, activityContext: Activity) {
        openFrom = openFromFlow ?: OPEN_FROM_DEFAULT_VALUE
        trackLoginOpenState()
        loadUserCredentials(activityContext)
    }

    /**
     * After 3000 ms this reverts to Default only if the screen is still in the credential-fetch
     * Loading state, so a login Loading state (isLoadingCredentials false) or a Failed state is
     * left as it is.
     */
    fun resetState() {
        viewModelScope.launch {
            delay(LOG_IN_PROCESSING_POST_DELAY)
            val currentState = currentContentState
            if (currentState is ContentState.Loading && currentState.isLoadingCredentials) {
                emitContentState(ContentState.Default(openFrom))
            }
        }
    }

    /**
     * VIDEO_PLAYER leads to a Video event and every other source leads to a single Back event.
     */
    fun goBack() {
        when (openFrom) {
            AuthOpenFrom.EPG,
            AuthOpenFrom.SETTINGS,
            AuthOpenFrom.MILB_TV_SCOREBOARD,
            AuthOpenFrom.ONBOARDING -> emitNavigationEvent(NavigationEvent.Back(openFrom))
            AuthOpenFrom.VIDEO_PLAYER -> emitNavigationEvent(NavigationEvent.Video(openFrom))
        }
    }

    fun login(email: String, password: String, activityContext: Activity?) {
        trackLoginClickAction()
        // Invalid input has already emitted a Failed state here, so Loading is never shown and no
        // login call is made.
        if (handleWrongInput(email, password)) return
        emitContentState(ContentState.Loading(openFrom))
        // The coroutine only builds the chain: subscribeOn(io) runs the work, and observeOn(main)
        // delivers both handlers on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Passes the typed values along with the current prefill pair. That pair may still be
            // blank, and it becomes null only if _prefillCredentials has no value.
            userProvider.login(
                email,
                password,
                _prefillCredentials.value?.username,
                _prefillCredentials.value?.password,
                activityContext
            )
                .flatMap { user ->
                    profileProvider.loadProfileData(user.oktaAccessToken)
                        .doOnNext { notificationsProvider.syncTeamNotifications(profileProvider.favouriteAndFollowedTeamIds) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { handleFailure(it) },
                    onNext = { handleSuccess() }
                )
                .addTo(compositeDisposable)
        }
    }

    fun showAccountRecovery() {
        trackLoginWithoutPasswordOrResetPasswordClickAction()
        // Stores the lowercased openFrom.toString() before navigating.
        localStorage.setMagicFlowInitDestination(openFrom.toString().lowercase())
        emitNavigationEvent(NavigationEvent.AccountRecovery(openFrom))
    }

    fun showHelp() {
        emitNavigationEvent(NavigationEvent.Help(openFrom, getHelpUrl()))
    }

    fun showPrivacy() {
        emitNavigationEvent(NavigationEvent.Privacy(openFrom, getPrivacyUrl()))
    }

    fun showTermsOfUse() {
        emitNavigationEvent(NavigationEvent.TermsOfUse(openFrom, getTermsOfUseUrl()))
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Runs on viewModelScope's main dispatcher. The isLoadingCredentials flag is what resetState
     * watches. Default is emitted whatever the result, and a null result or null field becomes an
     * empty string, so a partial pair is posted but filtered out by the mediator.
     */
    private fun loadUserCredentials(activity: Activity) {
        viewModelScope.launch {
            emitContentState(ContentState.Loading(openFrom, isLoadingCredentials = true))
            val userCredentials = userProvider.loadUserCredentials(activity)
            emitContentState(ContentState.Default(openFrom))
            _prefillCredentials.postValue(
                GoogleCredentials(
                    userCredentials?.username ?: EMPTY_STRING,
                    userCredentials?.password ?: EMPTY_STRING
                )
            )
        }
    }

    private fun getHelpUrl(): String = ConfigValue.FAQ_URL.string()
    private fun getPrivacyUrl(): String = ConfigValue.PRIVACY_POLICY_URL.string()
    private fun getTermsOfUseUrl(): String = ConfigValue.TERMS_CONDITIONS_URL.string()

    private fun updatePrefillCredentials(data: MediatorLiveData<GoogleCredentials>, credentials: GoogleCredentials) {
        if (credentials.username.isBlank()) return
        if (credentials.password.isBlank()) return
        data.value = credentials
    }

    private fun handleSuccess() {
        trackLoginSuccessAction()
        navigateNext()
    }

    /**
     * Clears the profile state first. The message is the IDKError.SignIn description when there is
     * one, otherwise the general string, and only generalErrorText is filled.
     */
    private fun handleFailure(throwable: Throwable) {
        profileProvider.resetOnUserUnauthenticated()
        val errorMessage = when (throwable) {
            is IDKError.SignIn -> throwable.description
            else -> getGeneralErrorMessage()
        }
        trackLoginFailureAction(errorMessage)
        Timber.logE(TAG, throwable, errorMessage)
        emitContentState(
            ContentState.Failed(openFrom, generalErrorText = errorMessage)
        )
    }

    /**
     * Returns true after emitting Failed. An empty email counts as well-formatted, so it gets only
     * the empty-fields message. For example, "abc" with "x" gives only the format message, "" with
     * "x" gives only the empty message, and "abc" with "" gives both.
     */
    private fun handleWrongInput(email: String, password: String): Boolean {
        val isEmailEmpty = email.isBlank()
        val isPasswordEmpty = password.isBlank()
        val isEmailValid = isEmailEmpty || AuthUtility.isEmailValid(email)
        if (!isEmailEmpty && !isPasswordEmpty && isEmailValid) return false
        val emptyErrorMessage = getEmptyErrorMessage()
        val emailErrorMessage = if (isEmailEmpty || isEmailValid) "" else getWrongFormatEmailErrorMessage()
        val generalErrorMessage = if (isEmailEmpty || isPasswordEmpty) emptyErrorMessage else ""
        emitContentState(
            ContentState.Failed(
                openFrom,
                emailErrorText = emailErrorMessage,
                passwordErrorText = "",
                generalErrorText = generalErrorMessage
            )
        )
        return true
    }

    /**
     * EPG and MILB_TV_SCOREBOARD emit two Back events in a row, while SETTINGS emits one.
     */
    private fun navigateNext() {
        when (openFrom) {
            AuthOpenFrom.EPG,
            AuthOpenFrom.MILB_TV_SCOREBOARD -> {
                emitNavigationEvent(NavigationEvent.Back(openFrom))
                emitNavigationEvent(NavigationEvent.Back(openFrom))
            }
            AuthOpenFrom.VIDEO_PLAYER -> emitNavigationEvent(NavigationEvent.Video(openFrom))
            AuthOpenFrom.SETTINGS -> emitNavigationEvent(NavigationEvent.Back(openFrom))
            AuthOpenFrom.ONBOARDING -> emitNavigationEvent(NavigationEvent.Onboarding(openFrom))
        }
    }

    private fun getEmptyErrorMessage(): String {
        return getApplication<MilbApplication>().resources.getString(R.string.login_error_empty_fields)
    }

    private fun getWrongFormatEmailErrorMessage(): String {
        return getApplication<MilbApplication>().resources.getString(R.string.login_error_email_wrong_format)
    }

    private fun getAuthorizationErrorMessage(): String {
        return getApplication<MilbApplication>().resources.getString(R.string.login_error_authorization)
    }

    private fun getGeneralErrorMessage(): String {
        return getApplication<MilbApplication>().resources.getString(R.string.login_error_general)
    }

    /**
     * Reuses the single lazily created analyticState and overwrites its three page fields on each
     * call.
     */
    private fun trackLoginOpenState() {
        val pageType = getLoginPageType()
        val pageName = getLoginPageName()

        with(analyticState) {
            this.pageName = pageName
            this.pageType = pageType
            this.pageSubType = "login"
        }
        analyticManager.trackState(pageName, analyticState)
    }

    private fun trackLoginClickAction() {
        // For SETTINGS this yields "milb first pitch : settings : login : log in click".
        val actionName = getLoginPageName() + " : log in click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "log in"
            this.actionIndex = "0"
        })
    }

    private fun trackLoginFailureAction(errorMessage: String) {
        val actionName = getLoginPageName() + " : log in failure"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.errorMessage = errorMessage
        })
    }

    private fun trackLoginSuccessAction() {
        val actionName = getLoginPageName() + " : log in success"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
        })
    }

    /**
     * For ONBOARDING this gives "milb first pitch : onboarding : login".
     */
    private fun getLoginPageName(): String {
        val prefix = "milb first pitch : "
        val postfix = " : login"
        val pageType = getLoginPageType()
        return prefix + pageType + postfix
    }

    /**
     * EPG, MILB_TV_SCOREBOARD and VIDEO_PLAYER share one page type, so their analytics names are
     * the same.
     */
    private fun getLoginPageType(): String {
        return when (openFrom) {
            AuthOpenFrom.EPG,
            AuthOpenFrom.MILB_TV_SCOREBOARD,
            AuthOpenFrom.VIDEO_PLAYER -> "milb.tv epg"
            AuthOpenFrom.ONBOARDING -> "onboarding"
            AuthOpenFrom.SETTINGS -> "settings"
        }
    }

    /**
     * This action name is fixed and does not include the page type, unlike the other login
     * actions.
     */
    private fun trackLoginWithoutPasswordOrResetPasswordClickAction() {
        val actionName = "milb first pitch : login : log in without password or reset password click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "log in without password or reset password"
        })
    }

    sealed interface ContentState {
        data class Default(val openFrom: AuthOpenFrom) : ContentState
        /**
         * isLoadingCredentials separates the credential fetch from a login request, and only a
         * true value is reverted by resetState.
         */
        data class Loading(
            val openFrom: AuthOpenFrom,
            val isLoadingCredentials: Boolean = false,
        ) : ContentState

        /**
         * Fields left at EMPTY_STRING carry no message. handleWrongInput fills the email and
         * general texts, and handleFailure fills only the general text.
         */
        data class Failed(
            val openFrom: AuthOpenFrom,
            val emailErrorText: String = EMPTY_STRING,
            val passwordErrorText: String = EMPTY_STRING,
            val generalErrorText: String = EMPTY_STRING
        ) : ContentState
    }

    /**
     * Every event carries openFrom. Help, Privacy and TermsOfUse also carry a URL read from
     * ConfigValue when the event is built.
     */
    sealed interface NavigationEvent {
        data class Back(val openFrom: AuthOpenFrom) : NavigationEvent
        data class Video(val openFrom: AuthOpenFrom) : NavigationEvent
        data class AccountRecovery(val openFrom: AuthOpenFrom) : NavigationEvent
        data class Onboarding(val openFrom: AuthOpenFrom) : NavigationEvent
        data class Help(val openFrom: AuthOpenFrom, val url: String) : NavigationEvent
        data class Privacy(val openFrom: AuthOpenFrom, val url: String) : NavigationEvent
        data class TermsOfUse(val openFrom: AuthOpenFrom, val url: String) : NavigationEvent
    }

    companion object {
        /**
         * The getter recomputes the simple class name on each access.
         */
        private val TAG: String
            get() = LoginViewModel::class.java.simpleName
        private val OPEN_FROM_DEFAULT_VALUE: AuthOpenFrom = AuthOpenFrom.EPG
        /**
         * The wait, in milliseconds, before resetState checks whether credential loading is still
         * showing.
         */
        private const val LOG_IN_PROCESSING_POST_DELAY = 3_000L
    }
}
