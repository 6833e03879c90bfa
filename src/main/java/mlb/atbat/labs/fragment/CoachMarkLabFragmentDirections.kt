/*
 * Supplies the coach-mark lab fragment with factory functions for its navigation actions. Each
 * function forwards to the function of the same name on LabsNavigationDirections and hands back
 * its NavDirections. The action id and argument bundle in that object are what a NavController
 * uses to move, so every destination reachable from here is defined by the shared labs directions.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

 /**
  * A private constructor rules out instances, leaving the companion functions as the only way to
  * use this class.
  */
 class CoachMarkLabFragmentDirections private constructor() {
   /**
    * The companion object lets each function be invoked through the class name, for example
    * CoachMarkLabFragmentDirections.actionToCoachmark().
    */
   companion object {
    /**
     * No parameters are accepted, so the returned directions carry only the arguments, if any,
     * that LabsNavigationDirections sets.
     */
    fun actionLabsToCatalogue(): NavDirections =
        LabsNavigationDirections.actionLabsToCatalogue()

    fun actionLabsToBlackout(): NavDirections =
        LabsNavigationDirections.actionLabsToBlackout()

    fun actionLabsToMlbTv(): NavDirections = LabsNavigationDirections.actionLabsToMlbTv()

    fun actionToBillingLabNavigation(): NavDirections =
        LabsNavigationDirections.actionToBillingLabNavigation()

    fun actionToPaywallLabNavigation(): NavDirections =
        LabsNavigationDirections.actionToPaywallLabNavigation()

    fun actionToNativeLoginLabNavigation(): NavDirections =
        LabsNavigationDirections.actionToNativeLoginLabNavigation()

    fun actionToConfigLabNavigation(): NavDirections =
        LabsNavigationDirections.actionToConfigLabNavigation()

    fun actionToProfileServiceLabNavigation(): NavDirections =
        LabsNavigationDirections.actionToProfileServiceLabNavigation()

    fun actionToLabNews(): NavDirections = LabsNavigationDirections.actionToLabNews()

    fun actionToNewsIndexLab(): NavDirections =
        LabsNavigationDirections.actionToNewsIndexLab()

    fun actionToJsWebview(): NavDirections = LabsNavigationDirections.actionToJsWebview()

    fun actionToSbItems(): NavDirections = LabsNavigationDirections.actionToSbItems()

    fun actionToUseCaseRunner(): NavDirections =
        LabsNavigationDirections.actionToUseCaseRunner()

    fun actionToTeamMashup(): NavDirections = LabsNavigationDirections.actionToTeamMashup()

    fun actionToDateChange(): NavDirections = LabsNavigationDirections.actionToDateChange()

    fun actionToAdMob(): NavDirections = LabsNavigationDirections.actionToAdMob()

    /**
     * Any renamed or removed function on LabsNavigationDirections must be mirrored here and in
     * each other lab directions class with this list.
     */
    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
