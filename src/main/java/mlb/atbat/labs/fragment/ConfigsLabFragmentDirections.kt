/*
 * Collects the navigation actions reachable from the configs lab fragment. Every function is a
 * parameterless forwarder to the same-named function on LabsNavigationDirections, returning its
 * NavDirections without change. A NavController reads the action id and arguments from the result
 * to perform the move. Routes are therefore maintained in LabsNavigationDirections, and this class
 * only mirrors that list for this fragment.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

 /**
  * Since the constructor is private, no object of this class can exist; it is used only through
  * its companion functions.
  */
 class ConfigsLabFragmentDirections private constructor() {
   /**
    * Keeping the forwarders in the companion makes them callable as
    * ConfigsLabFragmentDirections.actionToConfigLabNavigation() and similar.
    */
   companion object {
    /**
     * This function has no parameters, so the directions it returns carry only what
     * LabsNavigationDirections puts in them.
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
     * These forwarders compile only while LabsNavigationDirections keeps functions with the same
     * names, which holds equally for the other lab directions classes.
     */
    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
