/*
 * Turns each view-model navigation event into a flat navigation model. Going back sets only
 * navigateBack. Opening the browser sets openBrowser and copies the event's url. All other fields
 * keep their defaults.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

import com.dalrira.milb.ui.home.upcominggamedetails.UpcomingGameDetailsViewModel

object UpcomingGameDetailsNavigationMapper {
    fun map(
        navigationEvent: UpcomingGameDetailsViewModel.NavigationEvent,
    ): UpcomingGameDetailsNavigationModel {
        // There is no else branch, so any new event subtype must be handled here before this
        // compiles.
        return when (navigationEvent) {
            is UpcomingGameDetailsViewModel.NavigationEvent.GoBack -> {
                UpcomingGameDetailsNavigationModel(
                    navigateBack = true
                )
            }
            is UpcomingGameDetailsViewModel.NavigationEvent.OpenBrowser -> {
                UpcomingGameDetailsNavigationModel(
                    url = navigationEvent.url,
                    openBrowser = true
                )
            }
        }
    }
}
