/*
 * Provides the MlbWebViewJavascriptApiFragment screen with seventeen navigation actions, each
 * returning the NavDirections built by the matching function on LabsNavigationDirections. No
 * function takes input or reads state, so every result depends only on LabsNavigationDirections.
 * The caller hands each result to navigation.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * The private constructor keeps callers on the companion functions.
 */
class MlbWebViewJavascriptApiFragmentDirections private constructor() {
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
      // Like every function here, this forwards without changing the result, so any argument or
      // option on the action is set in LabsNavigationDirections.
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
