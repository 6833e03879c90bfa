/*
 * Drives the screen shown after a magic link is requested for an email address. It emits content
 * states that carry the email and move from Default to Retry, plus one-off navigation events for
 * going back or opening the help, terms and privacy URLs. onCreated must run first, because it
 * stores the email that retry reuses and starts the timer that offers a resend. Back and retry
 * both cancel the pending magic link through userProvider before they act. Analytics calls record
 * the screen opening, the retry tap, and the help tap with its URL.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MagicLinkConfirmationViewModel(application: Application
) : StatefulViewModel<MagicLinkConfirmationViewModel.ContentState, MagicLinkConfirmationViewModel.NavigationEvent>(application) {

    /**
     * Each dependency comes lazily from MilbApplication, so the cast runs only on first use. An
     * Application of another type would throw ClassCastException at that point.
     */
    private val helpUrlUseCase by lazy { (getApplication<Application>() as MilbApplication).getAccountRecoveryHelpUrlUseCase }
    private val termsOfUseUrlUseCase by lazy { (getApplication<Application>() as MilbApplication).getAccountRecoveryTermsOfUseUrlUseCase }
    private val privacyPolicyUrlUseCase by lazy { (getApplication<Application>() as MilbApplication).getAccountRecoveryPrivacyPolicyUrlUseCase }

    private val userProvider by lazy { (getApplication<Application>() as MilbApplication).userProvider }

    private val analyticState by lazy { AnalyticState() }
    private val analyticManager by lazy { (getApplication<Application>() as MilbApplication).analyticManager }

    /**
     * Holds the email for retries. It is empty until onCreated runs, and a null argument also
     * leaves it empty, so a retry would then send to an empty address.
     */
    private var userEmail = ""

    fun onCreated(email: String?) {
        trackOpenState()
        userEmail = email ?: ""
        emitContentState(ContentState.Default(userEmail))
        // Offer to resend the link after 30 seconds
        viewModelScope.launch {
            delay(30_000)
            // Only onCreated schedules this; a successful retry emits Default again without starting a new
            // timer. The coroutine is cancelled with viewModelScope.
            emitContentState(ContentState.Retry(userEmail))
        }
    }

    fun onBackClicked() {
        // Cancelling and navigating share one coroutine, so GoBack is emitted only after
        // cancelMagicLink returns.
        viewModelScope.launch {
            userProvider.cancelMagicLink()
            emitNavigationEvent(NavigationEvent.GoBack)
        }
    }

    fun onRetryClicked() {
        trackRetryClickAction()

        viewModelScope.launch {
            // The pending link is cancelled before a new one is started with the stored email.
            // startMagicLink returns a Result, which is inspected below.
            userProvider.cancelMagicLink()
            userProvider.startMagicLink(userEmail).let {
                // The outcome is logged; a success shows the Default state, while a failure keeps
                // the Retry state so the user can send the link again.
                when (val error = it.exceptionOrNull()) {
                    null -> Timber.logD(TAG, "Retrying the magic flow")
                    else -> Timber.logE(TAG, error, error.message ?: "Error when retrying the magic link flow")
                }
                emitContentState(if (it.isSuccess) ContentState.Default(userEmail) else ContentState.Retry(userEmail))
            }
        }
    }

    fun onHelpClicked() {
        // The URL is fetched once, so the analytics action and the navigation event both see the
        // same value.
        val helpUrl = helpUrlUseCase()
        trackNeedHelpClickAction(helpUrl)
        emitNavigationEvent(NavigationEvent.GoToHelp(helpUrl))
    }

    fun onTermsOfUseClicked() {
        val termsOfUseUrl = termsOfUseUrlUseCase()
        emitNavigationEvent(NavigationEvent.GoToTermsOfUse(termsOfUseUrl))
    }

    fun onPrivacyClicked() {
        val privacyPolicyUrl = privacyPolicyUrlUseCase()
        emitNavigationEvent(NavigationEvent.GoToPrivacyPolicy(privacyPolicyUrl))
    }

    private fun trackOpenState() {
        // The page name and the tracked state name are the same string.
        analyticState.pageName = "milb first pitch : authentication : check your email click"
        analyticState.pageType = "authentication"
        analyticManager.trackState("milb first pitch : authentication : check your email click", analyticState)
    }

    private fun trackRetryClickAction() {
        // A fresh AnalyticAction is built per tap, so fields from one action never carry over to
        // another.
        val action = AnalyticAction()
        action.actionName = "milb first pitch : authentication : check your email : send again click"
        action.actionTitle = "send again"
        analyticManager.trackAction("milb first pitch : authentication : check your email : send again click", action)
    }

    private fun trackNeedHelpClickAction(url: String) {
        val action = AnalyticAction()
        action.actionName = "milb first pitch : authentication : check your email : help click"
        action.actionTitle = "need help"
        action.actionElementTargetUrl = url
        analyticManager.trackAction("milb first pitch : authentication : check your email : help click", action)
    }

    /**
     * Both states carry the email so the view can keep showing it. Retry marks that sending the
     * link again is offered.
     */
    sealed interface ContentState {
        data class Default(val email: String) : ContentState
        data class Retry(val email: String) : ContentState
    }

    sealed interface NavigationEvent {
        data object GoBack : NavigationEvent
        data class GoToHelp(val url: String) : NavigationEvent
        data class GoToTermsOfUse(val url: String) : NavigationEvent
        data class GoToPrivacyPolicy(val url: String) : NavigationEvent
    }

    companion object {
        /**
         * This is the log tag that onRetryClicked passes to Timber.
         */
        private val TAG = "${MagicLinkConfirmationViewModel::class.java.simpleName}"
    }

}
