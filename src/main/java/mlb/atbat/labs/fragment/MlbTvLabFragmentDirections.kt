/*
 * Lets the MLB.TV lab screen reach every lab destination through seventeen functions, each
 * delegating to the function of the same name on LabsNavigationDirections. Keeping this list in
 * step with LabsNavigationDirections is the one rule here. A function added there has no
 * counterpart in this class until one is written here. A function removed there stops this class
 * from compiling.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * The private constructor blocks instances; use the companion functions.
 */
class MlbTvLabFragmentDirections private constructor() {
  companion object {
    fun actionLabsToCatalogue(): NavDirections {
      return LabsNavigationDirections.actionLabsToCatalogue()
    }

    fun actionLabsToBlackout(): NavDirections {
      return LabsNavigationDirections.actionLabsToBlackout()
    }

    /**
     * Delegates to the MLB.TV lab action even from the MLB.TV lab screen; how navigation treats
     * that destination is decided outside this class.
     */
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
