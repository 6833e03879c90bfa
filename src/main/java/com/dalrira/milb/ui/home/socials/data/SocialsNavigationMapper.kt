/*
 * Turns a socials navigation event into a model that asks the screen to open the event's URL in a
 * browser.
 */
package com.dalrira.milb.ui.home.socials.data

import com.dalrira.milb.ui.home.socials.SocialsViewModel

object SocialsNavigationMapper {

    fun map(navigationEvent: SocialsViewModel.NavigationEvent): SocialsNavigationModel {
      return when (navigationEvent) {
        is SocialsViewModel.NavigationEvent.OpenBrowser -> {
          SocialsNavigationModel(
            url = navigationEvent.url,
            openBrowser = true
          )
        }
      }
    }
}
