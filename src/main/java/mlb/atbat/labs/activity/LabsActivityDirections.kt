/*
 * Exposes the navigation actions available from the labs activity as parameterless factory
 * functions. Each one forwards to the function of the same name on LabsNavigationDirections and
 * returns that NavDirections object. A NavController's navigate call can consume the object by
 * reading its action id and arguments. The destinations and their arguments are therefore decided
 * by LabsNavigationDirections rather than by this class.
 */
package mlb.atbat.labs.activity

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

 /**
  * The private constructor blocks instances, so the class acts only as a namespace for its
  * companion functions, called as LabsActivityDirections.actionLabsToCatalogue().
  */
 class LabsActivityDirections private constructor() {
   /**
    * Placing the functions in the companion lets callers reach them through the class name alone.
    */
   companion object {
    /**
     * These functions take no parameters, so any arguments carried by the returned directions come
     * from LabsNavigationDirections.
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
     * Renaming or removing a function on LabsNavigationDirections breaks its forwarder here and in
     * each other lab directions class that repeats this list.
     */
    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
