/*
 * Gives the native login lab screen a fixed menu of seventeen navigation actions that forward one
 * to one to LabsNavigationDirections. There are no fields, parameters or branches. After a change,
 * the only thing to check is that each function still calls the function of the same name.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * The private constructor allows no instances; reach the functions through the companion.
 */
class NativeLoginLabFragmentDirections private constructor() {
  companion object {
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

    /**
     * Forwards to the native login lab action with no arguments; each call makes its own call into
     * LabsNavigationDirections.
     */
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
