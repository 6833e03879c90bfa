/*
 * Translates each view-model navigation event into a flat navigation model of flags and arguments;
 * the three browser events all set openInBrowser and differ only in the url passed along.
 */
package com.dalrira.milb.ui.settings.accountrecovery.data

import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.NavigationEvent

object AccountRecoveryNavigationMapper {
    /**
     * Used as an expression with no else branch, so any new event type must get its own branch
     * here.
     */
    fun map(event: NavigationEvent): AccountRecoveryNavigationModel =
        when (event) {
            // GoBack carries no data, so only navigateBack is set and email and url keep their
            // empty defaults.
            NavigationEvent.GoBack -> AccountRecoveryNavigationModel(navigateBack = true)

            is NavigationEvent.GoToChooseRecoveryOption ->
                AccountRecoveryNavigationModel(
                    navigateToRecoveryChoice = true,
                    email = event.email,
                )

            is NavigationEvent.GoToPrivacyPolicy ->
                AccountRecoveryNavigationModel(
                    openInBrowser = true,
                    url = event.url,
                )

            is NavigationEvent.GoToTermsOfUse ->
                AccountRecoveryNavigationModel(
                    openInBrowser = true,
                    url = event.url,
                )

            is NavigationEvent.GoToHelp ->
                AccountRecoveryNavigationModel(
                    openInBrowser = true,
                    url = event.url,
                )
        }
}
