/*
 * Backs the account recovery screen where the user enters an email. Use cases and the analytics
 * manager are fetched lazily from the application, so the application must be a MilbApplication or
 * the first access throws. onCreated records the page view and onResumed publishes the title and
 * description. onNext validates the email, then either publishes an Error state or navigates
 * onward with the email. The help, terms and privacy handlers fetch a URL from their use case and
 * send it in a navigation event.
 */
package com.dalrira.milb.ui.settings.accountrecovery

import android.app.Application
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryHelpUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryPrivacyPolicyUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryScreenDescriptionUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryScreenTitleUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryTermsOfUseUrlUseCase
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import com.dalrira.milb.utility.AuthUtility

/**
 * Content states feed the screen's rendering and navigation events drive its one-off transitions,
 * both published through the inherited emit functions.
 */
class AccountRecoveryViewModel(application: Application) : StatefulViewModel<AccountRecoveryViewModel.ContentState, AccountRecoveryViewModel.NavigationEvent>(application) {

    /**
     * Each lazy delegate resolves its dependency on first use, not at construction, and then keeps
     * that instance for the life of the view model.
     */
    private val screenTitleUseCase: GetAccountRecoveryScreenTitleUseCase by lazy {
        (application as MilbApplication).getAccountRecoveryScreenTitleUseCase
    }

    private val screenDescriptionUseCase: GetAccountRecoveryScreenDescriptionUseCase by lazy {
        (application as MilbApplication).getAccountRecoveryScreenDescriptionUseCase
    }

    private val helpUrlUseCase: GetAccountRecoveryHelpUrlUseCase by lazy {
        (application as MilbApplication).getAccountRecoveryHelpUrlUseCase
    }

    private val termsOfUseUrlUseCase: GetAccountRecoveryTermsOfUseUrlUseCase by lazy {
        (application as MilbApplication).getAccountRecoveryTermsOfUseUrlUseCase
    }

    private val privacyPolicyUrlUseCase: GetAccountRecoveryPrivacyPolicyUrlUseCase by lazy {
        (application as MilbApplication).getAccountRecoveryPrivacyPolicyUrlUseCase
    }

    /**
     * One AnalyticState instance is reused, so each tracking call overwrites its fields instead of
     * starting fresh.
     */
    private val analyticState: AnalyticState by lazy { AnalyticState() }
    private val analyticManager: AnalyticManager by lazy { (application as MilbApplication).analyticManager }

    fun onCreated() {
        trackOpenState()
    }

    /**
     * Runs on every resume and always emits a Default state, so an Error shown earlier is cleared
     * when the screen comes back.
     */
    fun onResumed() {
        val screenTitle: String = screenTitleUseCase.invoke()
        val screenDescription: String = screenDescriptionUseCase.invoke()

        emitContentState(ContentState.Default(title = screenTitle, description = screenDescription))
    }

    fun onBack() {
        emitNavigationEvent(NavigationEvent.GoBack)
    }

    /**
     * The click is tracked before validation, so rejected attempts are counted as next clicks too.
     */
    fun onNext(email: String) {
        trackNextClickAction()

        // On bad input the Error state has already been emitted, so returning here just stops
        // navigation.
        if (willHandleWrongInput(email)) {
            return
        }

        emitNavigationEvent(NavigationEvent.GoToChooseRecoveryOption(email = email))
    }

    /**
     * The URL is fetched once and used both as the analytics target and as the navigation
     * destination, so both always match.
     */
    fun onHelpClicked() {
        val url = helpUrlUseCase.invoke()

        trackNeedHelpClickAction(url)

        emitNavigationEvent(NavigationEvent.GoToHelp(url = url))
    }

    fun onTermsOfUseClicked() {
        val url = termsOfUseUrlUseCase.invoke()

        emitNavigationEvent(NavigationEvent.GoToTermsOfUse(url = url))
    }

    fun onPrivacyClicked() {
        val url = privacyPolicyUrlUseCase.invoke()

        emitNavigationEvent(NavigationEvent.GoToPrivacyPolicy(url = url))
    }

    // Emits an error state and returns true when the email is blank or invalid.
    private fun willHandleWrongInput(email: String) : Boolean {
        // For example, "   " is blank and gets EMPTY even if the validator would also reject it,
        // because the EMPTY branch is checked first.
        val isEmpty = email.isBlank()
        val isEmailValid = AuthUtility.isEmailValid(email)

        if (!isEmpty && isEmailValid) {
            return false
        }

        // The title and description are fetched again because the Error state replaces the whole
        // content and must carry them as well.
        val screenTitle: String = screenTitleUseCase.invoke()
        val screenDescription: String = screenDescriptionUseCase.invoke()

        val errorType: AccountRecoveryErrorType = if (isEmpty) {
            AccountRecoveryErrorType.EMPTY
        } else if (!isEmailValid) {
            AccountRecoveryErrorType.INVALID
        } else {
            AccountRecoveryErrorType.UNKNOWN
        }

        emitContentState(ContentState.Error(title = screenTitle, description = screenDescription, errorType = errorType))

        return true
    }

    private fun trackOpenState() {
        // The page name and the tracked state name are the same string, and the page type groups
        // this screen under authentication.
        analyticState.pageName = "milb first pitch : authentication : login: enter email"
        analyticState.pageType = "authentication"
        analyticManager.trackState("milb first pitch : authentication : login: enter email", analyticState)
    }

    private fun trackNextClickAction() {
        // A new AnalyticAction is built on every call, so fields from one click never carry over
        // into the next.
        val analyticAction = AnalyticAction().apply {
            actionName = "milb first pitch : authentication : login : enter email : next click"
            actionTitle = "next"
        }
        analyticManager.trackAction("milb first pitch : authentication : login : enter email : next click", analyticAction)
    }

    private fun trackNeedHelpClickAction(url: String) {
        val analyticAction = AnalyticAction().apply {
            actionName = "milb first pitch : authentication : login : enter email : help click"
            actionTitle = "need help"
            // The help URL is attached so the analytics record shows where the click led.
            actionElementTargetUrl = url
        }
        analyticManager.trackAction("milb first pitch : authentication : login : enter email : help click", analyticAction)
    }

    /**
     * Both states carry the title and description, so the screen can render fully from whichever
     * state arrives.
     */
    sealed interface ContentState {
        data class Default(val title: String, val description: String) : ContentState
        data class Error(val title: String, val description: String, val errorType: AccountRecoveryErrorType) : ContentState
    }

    enum class AccountRecoveryErrorType {
        UNKNOWN,
        EMPTY,
        INVALID,
    }

    sealed interface NavigationEvent {
        data object GoBack : NavigationEvent
        /**
         * Carries the email that passed validation so the next screen can continue recovery for
         * that address.
         */
        data class GoToChooseRecoveryOption(val email: String) : NavigationEvent
        data class GoToHelp(val url: String) : NavigationEvent
        data class GoToTermsOfUse(val url: String) : NavigationEvent
        data class GoToPrivacyPolicy(val url: String) : NavigationEvent
    }
}
