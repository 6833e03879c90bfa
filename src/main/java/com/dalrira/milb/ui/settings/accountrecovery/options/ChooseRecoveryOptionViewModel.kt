/*
 * Drives a screen where a user with a known email picks how to regain access: an emailed sign-in
 * link or a password reset. The view calls onCreated first, which stores the email and publishes
 * the Default state. Each recovery choice publishes a loading state and calls the user provider
 * inside viewModelScope. It then either emits a navigation event to a confirmation screen or
 * publishes an Error state with a description. Help, terms and privacy taps get a URL from a use
 * case and emit a navigation event, and analytics record the screen opening and three of the taps.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.exception.description
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryHelpUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryPrivacyPolicyUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryTermsOfUseUrlUseCase
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import kotlinx.coroutines.launch

class ChooseRecoveryOptionViewModel constructor(application: Application) : StatefulViewModel<
    ChooseRecoveryOptionViewModel.ContentState,
    ChooseRecoveryOptionViewModel.NavigationEvent
    >(application) {

    // Each dependency is read lazily from the application object, so the Application passed in
    // must be a MilbApplication or the first access throws ClassCastException.
    private val userProvider: UserProvider by lazy { (getApplication() as MilbApplication).userProvider }
    private val helpUrlUseCase: GetAccountRecoveryHelpUrlUseCase by lazy { (getApplication() as MilbApplication).getAccountRecoveryHelpUrlUseCase }
    private val termsOfUseUrlUseCase: GetAccountRecoveryTermsOfUseUrlUseCase by lazy { (getApplication() as MilbApplication).getAccountRecoveryTermsOfUseUrlUseCase }
    private val privacyPolicyUrlUseCase: GetAccountRecoveryPrivacyPolicyUrlUseCase by lazy { (getApplication() as MilbApplication).getAccountRecoveryPrivacyPolicyUrlUseCase }

    // This state object belongs to this view model instance, while the manager that sends it comes
    // from the application.
    private val analyticState: AnalyticState by lazy { AnalyticState() }
    private val analyticManager: AnalyticManager by lazy { (getApplication() as MilbApplication).analyticManager }

    // Stays empty until onCreated runs, and every later state, event and provider call reuses it,
    // so an action started before onCreated passes an empty string.
    private var userEmail = ""

    fun onCreated(email: String?) {
        trackOpenState()
        // A null email becomes an empty string instead of failing.
        userEmail = email.orEmpty()
        emitContentState(ContentState.Default(userEmail))
    }

    // Publishing Default again on resume replaces any Error or loading state still shown, but a
    // request still in flight can emit its own result afterwards.
    fun onResumed() =
        emitContentState(ContentState.Default(userEmail))

    fun onSendMagicLinkClicked() {
        trackSendMagicLinkClickAction()
        // The loading state is published before the coroutine starts, so the view shows the
        // pending request at once.
        emitContentState(ContentState.MagicLinkLoading(userEmail))
        viewModelScope.launch {
            val result = userProvider.startMagicLink(userEmail)
            // Only an IDKError.SignIn failure supplies a description, so any other exception
            // yields an Error state with an empty message.
            result.fold(
                onSuccess = {
                    emitNavigationEvent(
                        NavigationEvent.GoToConfirmationForMagicLink(
                            userEmail
                        )
                    )
                },
                onFailure = {
                    val description = if (it is IDKError.SignIn) it.description else ""
                    emitContentState(ContentState.Error(userEmail, description))
                }
            )
        }
    }

    fun onResetPasswordClicked() {
        trackResetPasswordClickAction()
        emitContentState(ContentState.ResetPasswordLoading(userEmail))
        viewModelScope.launch {
            val result = userProvider.resetPassword(userEmail)
            if (result.isSuccess) {
                emitNavigationEvent(
                    NavigationEvent.GoToConfirmationForResetPassword(
                        userEmail
                    )
                )
            } else {
                // Mirrors the sign-in link flow but matches IDKError.ResetPassword, so a failure
                // of any other type produces Error(email, "").
                val description = if (result.exceptionOrNull() is IDKError.ResetPassword) {
                    (result.exceptionOrNull() as IDKError.ResetPassword).description
                } else ""
                emitContentState(ContentState.Error(userEmail, description))
            }
        }
    }

    fun onBackClicked() =
        emitNavigationEvent(NavigationEvent.GoBack)

    fun onHelpClicked() {
        // The URL is resolved once, so the analytics target and the navigation event carry the
        // same value.
        val url = helpUrlUseCase()
        trackNeedHelpClickAction(url)
        emitNavigationEvent(NavigationEvent.GoToHelp(url))
    }

    // Unlike the help tap, the terms and privacy taps send no analytics.
    fun onTermsOfUseClicked() =
        emitNavigationEvent(NavigationEvent.GoToTermsOfUse(termsOfUseUrlUseCase()))

    fun onPrivacyClicked() =
        emitNavigationEvent(NavigationEvent.GoToPrivacyPolicy(privacyPolicyUrlUseCase()))

    private fun trackOpenState() {
        // The page name and the key passed to trackState are the same string.
        analyticState.pageName = "milb first pitch : authentication : choose how to verify click"
        analyticState.pageType = "authentication"
        analyticManager.trackState(
            "milb first pitch : authentication : choose how to verify click",
            analyticState
        )
    }

    private fun trackSendMagicLinkClickAction() {
        val action = AnalyticAction()
        action.actionName = "milb first pitch : authentication : choose how to verify : email click"
        action.actionTitle = "send me an email to log in"
        analyticManager.trackAction("milb first pitch : authentication : choose how to verify : email click", action)
    }

    private fun trackResetPasswordClickAction() {
        val action = AnalyticAction()
        action.actionName = "milb first pitch : authentication : choose how to verify : reset click"
        action.actionTitle = "reset my password"
        analyticManager.trackAction("milb first pitch : authentication : choose how to verify : reset click", action)
    }

    private fun trackNeedHelpClickAction(url: String) {
        val action = AnalyticAction()
        action.actionName = "milb first pitch : authentication : choose how to verify : help click"
        action.actionTitle = "need help"
        action.actionElementTargetUrl = url
        analyticManager.trackAction("milb first pitch : authentication : choose how to verify : help click", action)
    }

    // Every variant carries the email, so the view can show it in any state, and Error adds the
    // message text.
    sealed interface ContentState {
        data class Default(val email: String) : ContentState
        data class MagicLinkLoading(val email: String) : ContentState
        data class ResetPasswordLoading(val email: String) : ContentState
        data class Error(val email: String, val errorMessage: String) : ContentState
    }

    // One-shot transitions for the view; only GoBack carries no data.
    sealed interface NavigationEvent {
        data object GoBack : NavigationEvent
        data class GoToConfirmationForMagicLink(val email: String) : NavigationEvent
        data class GoToConfirmationForResetPassword(val email: String) : NavigationEvent
        data class GoToHelp(val url: String) : NavigationEvent
        data class GoToTermsOfUse(val url: String) : NavigationEvent
        data class GoToPrivacyPolicy(val url: String) : NavigationEvent
    }
}
