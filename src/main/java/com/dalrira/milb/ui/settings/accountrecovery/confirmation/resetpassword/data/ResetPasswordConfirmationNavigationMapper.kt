/*
 * Flattens each view model navigation event into one navigation model. GoBack sets only
 * navigateBack, while the three link events all set openInBrowser with their URL, so consumers see
 * only where to go, not which link was chosen.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data

import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.ResetPasswordConfirmationViewModel

object ResetPasswordConfirmationNavigationMapper {
    /**
     * The when has no else branch, so adding a NavigationEvent subtype fails to compile until it
     * is mapped here.
     */
    fun map(event: ResetPasswordConfirmationViewModel.NavigationEvent): ResetPasswordConfirmationNavigationModel = when(event) {
        ResetPasswordConfirmationViewModel.NavigationEvent.GoBack ->
            ResetPasswordConfirmationNavigationModel(navigateBack = true)
        is ResetPasswordConfirmationViewModel.NavigationEvent.GoToHelp ->
            ResetPasswordConfirmationNavigationModel(openInBrowser = true, url = event.url)
        is ResetPasswordConfirmationViewModel.NavigationEvent.GoToTermsOfUse ->
            ResetPasswordConfirmationNavigationModel(openInBrowser = true, url = event.url)
        is ResetPasswordConfirmationViewModel.NavigationEvent.GoToPrivacyPolicy ->
            ResetPasswordConfirmationNavigationModel(openInBrowser = true, url = event.url)
    }
}
