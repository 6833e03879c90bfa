/*
 * Turns each view model navigation event into a flat navigation model: back sets navigateBack, the
 * other events open a browser with the event's URL, and untouched fields keep their defaults.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data

import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.MagicLinkConfirmationViewModel

object MagicLinkConfirmationNavigationMapper {

    /**
     * The when has no else branch, so a new event type needs its own case here before this
     * compiles.
     */
    fun map(event: MagicLinkConfirmationViewModel.NavigationEvent): MagicLinkConfirmationNavigationModel =
        when (event) {
            MagicLinkConfirmationViewModel.NavigationEvent.GoBack -> MagicLinkConfirmationNavigationModel(navigateBack = true)
            is MagicLinkConfirmationViewModel.NavigationEvent.GoToHelp -> MagicLinkConfirmationNavigationModel(openInBrowser = true, url = event.url)
            is MagicLinkConfirmationViewModel.NavigationEvent.GoToPrivacyPolicy -> MagicLinkConfirmationNavigationModel(openInBrowser = true, url = event.url)
            is MagicLinkConfirmationViewModel.NavigationEvent.GoToTermsOfUse -> MagicLinkConfirmationNavigationModel(openInBrowser = true, url = event.url)
        }
}
