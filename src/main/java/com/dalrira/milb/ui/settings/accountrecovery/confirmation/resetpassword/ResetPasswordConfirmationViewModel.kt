/*
 * Drives the reset-password confirmation screen. onResumed fetches a description and publishes it
 * as the only content state. The back handler and the three link handlers each publish a
 * navigation event, and each link event carries a URL fetched at click time. Use cases are pulled
 * lazily from the application object, so none is resolved until its handler first runs.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword

import android.app.Application
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryHelpUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryPrivacyPolicyUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryTermsOfUseUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetResetPasswordConfirmationScreenDescriptionUseCase
import com.dalrira.milb.ui.StatefulViewModel

class ResetPasswordConfirmationViewModel(application: Application): StatefulViewModel<ResetPasswordConfirmationViewModel.ContentState, ResetPasswordConfirmationViewModel.NavigationEvent>(application = application) {
    /**
     * Each of these four use cases is looked up on first access and then reused for the life of
     * this view model.
     */
    private val getScreenDescriptionUseCase: GetResetPasswordConfirmationScreenDescriptionUseCase by lazy { getApplication<MilbApplication>().getResetPasswordConfirmationScreenDescriptionUseCase }
    private val getHelpUrlUseCase: GetAccountRecoveryHelpUrlUseCase by lazy { getApplication<MilbApplication>().getAccountRecoveryHelpUrlUseCase }
    private val getTermsOfUseUrlUseCase: GetAccountRecoveryTermsOfUseUrlUseCase by lazy { getApplication<MilbApplication>().getAccountRecoveryTermsOfUseUrlUseCase }
    private val getPrivacyPolicyUrlUseCase: GetAccountRecoveryPrivacyPolicyUrlUseCase by lazy { getApplication<MilbApplication>().getAccountRecoveryPrivacyPolicyUrlUseCase }

    /**
     * Only one state exists, so consumers can match exhaustively on Default alone.
     */
    sealed interface ContentState {
        data class Default(val description: String) : ContentState
    }
    sealed interface NavigationEvent {
        data object GoBack : NavigationEvent
        data class GoToHelp(val url: String) : NavigationEvent
        data class GoToTermsOfUse(val url: String) : NavigationEvent
        data class GoToPrivacyPolicy(val url: String) : NavigationEvent
    }

    /**
     * Fetches the description again on every resume rather than caching it, so the screen shows
     * the use case's current value each time it returns.
     */
    fun onResumed() {
        val description = getScreenDescriptionUseCase()
        emitContentState(ContentState.Default(description))
    }

    fun goBack() {
        emitNavigationEvent(NavigationEvent.GoBack)
    }

    /**
     * The URL is fetched on each click, so every event carries whatever the use case returns at
     * that moment.
     */
    fun onHelpClicked() {
        val helpUrl = getHelpUrlUseCase()
        emitNavigationEvent(NavigationEvent.GoToHelp(helpUrl))
    }

    fun onTermsOfUseClicked() {
        val termsOfUse = getTermsOfUseUrlUseCase()
        emitNavigationEvent(NavigationEvent.GoToTermsOfUse(termsOfUse))
    }

    fun onPrivacyClicked() {
        val privacyPolicy = getPrivacyPolicyUrlUseCase()
        emitNavigationEvent(NavigationEvent.GoToPrivacyPolicy(privacyPolicy))
    }
}
