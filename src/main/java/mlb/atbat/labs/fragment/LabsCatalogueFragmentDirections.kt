/*
 * Exposes, for the labs catalogue screen, seventeen navigation actions, each a one-line forward to
 * the function of the same name on LabsNavigationDirections, with no arguments of its own. A
 * caller picks an action here and passes the returned NavDirections to navigation. Nothing is
 * stored and no call order is required, so any change to where an action leads is made in
 * LabsNavigationDirections, not here.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * The private constructor allows no instances, so the companion functions are the only way in.
 */
class LabsCatalogueFragmentDirections private constructor() {
  companion object {
    /**
     * Returns the shared catalogue action unchanged; renaming or removing it in
     * LabsNavigationDirections stops this line from compiling.
     */
    fun actionLabsToCatalogue(): NavDirections {
      return LabsNavigationDirections.actionLabsToCatalogue()
    }

    fun actionLabsToBlackout(): NavDirections {
      return LabsNavigationDirections.actionLabsToBlackout()
    }

    fun actionLabsToMlbTv(): NavDirections {
      return LabsNavigationDirections.actionLabsToMlbTv()
    }

    fun actionToBillingLabNavigation(): NavDirections {
      return LabsNavigationDirections.actionToBillingLabNavigation()
    }

    fun actionToPaywallLabNavigation(): NavDirections {
      return LabsNavigationDirections.actionToPaywallLabNavigation()
    }

    fun actionToNativeLoginLabNavigation(): NavDirections {
      return LabsNavigationDirections.actionToNativeLoginLabNavigation()
    }

    fun actionToConfigLabNavigation(): NavDirections {
      return LabsNavigationDirections.actionToConfigLabNavigation()
    }

    fun actionToProfileServiceLabNavigation(): NavDirections {
      return LabsNavigationDirections.actionToProfileServiceLabNavigation()
    }

    fun actionToLabNews(): NavDirections {
      return LabsNavigationDirections.actionToLabNews()
    }

    fun actionToNewsIndexLab(): NavDirections {
      return LabsNavigationDirections.actionToNewsIndexLab()
    }

    fun actionToJsWebview(): NavDirections {
      return LabsNavigationDirections.actionToJsWebview()
    }

    fun actionToSbItems(): NavDirections {
      return LabsNavigationDirections.actionToSbItems()
    }

    fun actionToUseCaseRunner(): NavDirections {
      return LabsNavigationDirections.actionToUseCaseRunner()
    }

    fun actionToTeamMashup(): NavDirections {
      return LabsNavigationDirections.actionToTeamMashup()
    }

    fun actionToDateChange(): NavDirections {
      return LabsNavigationDirections.actionToDateChange()
    }

    fun actionToAdMob(): NavDirections {
      return LabsNavigationDirections.actionToAdMob()
    }

    fun actionToCoachmark(): NavDirections {
      return LabsNavigationDirections.actionToCoachmark()
    }
  }
}
