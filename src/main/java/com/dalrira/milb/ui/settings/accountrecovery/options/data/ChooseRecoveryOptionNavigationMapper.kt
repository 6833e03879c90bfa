/*
 * Turns each ChooseRecoveryOptionViewModel navigation event into a
 * ChooseRecoveryOptionNavigationModel with one action flag set and every other field left at its
 * default. Events that carry an email or URL copy it into the model, so the receiver reads the
 * flag to pick the action and the matching string for its argument.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options.data

import com.dalrira.milb.ui.settings.accountrecovery.options.ChooseRecoveryOptionViewModel

object ChooseRecoveryOptionNavigationMapper {
    /**
     * The when has no else branch, so a new event subtype needs its own mapping here; Help,
     * PrivacyPolicy and TermsOfUse all set openInBrowser and differ only in url.
     */
    fun map(event: ChooseRecoveryOptionViewModel.NavigationEvent) = when(event) {
        ChooseRecoveryOptionViewModel.NavigationEvent.GoBack -> ChooseRecoveryOptionNavigationModel(
            navigateBack = true
        )

        is ChooseRecoveryOptionViewModel.NavigationEvent.GoToConfirmationForMagicLink -> ChooseRecoveryOptionNavigationModel(
            navigateToConfirmationForMagicLink = true,
            email = event.email
        )

        is ChooseRecoveryOptionViewModel.NavigationEvent.GoToConfirmationForResetPassword -> ChooseRecoveryOptionNavigationModel(
            navigateToConfirmationForResetPassword = true
        )

        is ChooseRecoveryOptionViewModel.NavigationEvent.GoToHelp -> ChooseRecoveryOptionNavigationModel(
            openInBrowser = true,
            url = event.url
        )

        is ChooseRecoveryOptionViewModel.NavigationEvent.GoToPrivacyPolicy -> ChooseRecoveryOptionNavigationModel(
            openInBrowser = true,
            url = event.url
        )

        is ChooseRecoveryOptionViewModel.NavigationEvent.GoToTermsOfUse -> ChooseRecoveryOptionNavigationModel(
            openInBrowser = true,
            url = event.url
        )
    }
}
