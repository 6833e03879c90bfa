/*
 * Offers the billing lab fragment its set of navigation actions as parameterless factory
 * functions. Each one delegates to its namesake on LabsNavigationDirections and returns the
 * resulting NavDirections. The action id and arguments inside that result are what a NavController
 * uses to navigate. The reachable destinations thus match those of the other lab fragments,
 * because they all forward to the same shared functions.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

 /**
  * The private constructor prevents instantiation, making the class a namespace for the companion
  * functions only.
  */
 class LabsBillingFragmentDirections private constructor() {
   /**
    * Functions in the companion are reached through the class name, as in
    * LabsBillingFragmentDirections.actionToPaywallLabNavigation().
    */
   companion object {
    /**
     * With no parameters, this call leaves every argument in the returned directions to
     * LabsNavigationDirections.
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
     * Keep this list in step with LabsNavigationDirections and the other lab directions classes,
     * since each function here only forwards by name.
     */
    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
