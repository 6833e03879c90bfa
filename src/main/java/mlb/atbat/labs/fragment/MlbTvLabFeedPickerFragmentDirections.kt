/*
 * Gives the feed picker screen the same seventeen lab navigation actions, each returning whatever
 * LabsNavigationDirections produces for that name. The class holds no state and takes no
 * parameters. Every call is therefore independent, and the destination is fixed only by which
 * function is called.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * Only the companion is reachable, because the constructor is private.
 */
class MlbTvLabFeedPickerFragmentDirections private constructor() {
  /**
   * Companion functions are called on the class name, for example
   * MlbTvLabFeedPickerFragmentDirections.actionLabsToMlbTv().
   */
  companion object {
    fun actionLabsToCatalogue(): NavDirections {
      return LabsNavigationDirections.actionLabsToCatalogue()
    }

    fun actionLabsToBlackout(): NavDirections {
      return LabsNavigationDirections.actionLabsToBlackout()
    }

    /**
     * Leads to the MLB.TV lab action; the result is returned as is, with no added arguments or
     * options.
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
