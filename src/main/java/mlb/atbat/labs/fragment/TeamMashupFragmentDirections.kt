/*
 * Gathers this labs screen's navigation actions as functions without parameters, each delegating
 * to its namesake in LabsNavigationDirections and returning the resulting NavDirections untouched.
 * Because no state is stored, the functions can be called in any order and as often as needed.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

/**
 * The constructor is private, so no object of this class can exist, and every action is called
 * through the companion, as TeamMashupFragmentDirections.actionToTeamMashup().
 */
class TeamMashupFragmentDirections private constructor() {
  /**
   * Every one of the seventeen functions takes nothing, adds no logic and returns NavDirections,
   * so LabsNavigationDirections alone decides where each action leads and what it carries.
   */
  companion object {
    fun actionLabsToCatalogue(): NavDirections = LabsNavigationDirections.actionLabsToCatalogue()

    fun actionLabsToBlackout(): NavDirections = LabsNavigationDirections.actionLabsToBlackout()

    fun actionLabsToMlbTv(): NavDirections = LabsNavigationDirections.actionLabsToMlbTv()

    fun actionToBillingLabNavigation(): NavDirections = LabsNavigationDirections.actionToBillingLabNavigation()

    fun actionToPaywallLabNavigation(): NavDirections = LabsNavigationDirections.actionToPaywallLabNavigation()

    fun actionToNativeLoginLabNavigation(): NavDirections =
            LabsNavigationDirections.actionToNativeLoginLabNavigation()

    fun actionToConfigLabNavigation(): NavDirections = LabsNavigationDirections.actionToConfigLabNavigation()

    fun actionToProfileServiceLabNavigation(): NavDirections =
            LabsNavigationDirections.actionToProfileServiceLabNavigation()

    fun actionToLabNews(): NavDirections = LabsNavigationDirections.actionToLabNews()

    fun actionToNewsIndexLab(): NavDirections = LabsNavigationDirections.actionToNewsIndexLab()

    fun actionToJsWebview(): NavDirections = LabsNavigationDirections.actionToJsWebview()

    fun actionToSbItems(): NavDirections = LabsNavigationDirections.actionToSbItems()

    fun actionToUseCaseRunner(): NavDirections = LabsNavigationDirections.actionToUseCaseRunner()

    fun actionToTeamMashup(): NavDirections = LabsNavigationDirections.actionToTeamMashup()

    fun actionToDateChange(): NavDirections = LabsNavigationDirections.actionToDateChange()

    fun actionToAdMob(): NavDirections = LabsNavigationDirections.actionToAdMob()

    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
