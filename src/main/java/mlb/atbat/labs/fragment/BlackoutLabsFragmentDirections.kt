/*
 * Lists the navigation actions the blackout lab fragment can take. Every factory function takes no
 * input and delegates to its namesake on LabsNavigationDirections, returning that NavDirections
 * object as is. A NavController navigates by reading the action id and arguments from that object.
 * Adding a route therefore means adding it to LabsNavigationDirections first, then adding a
 * forwarder here.
 */
package mlb.atbat.labs.fragment

import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.LabsNavigationDirections

 /**
  * The constructor is private, so the class cannot be instantiated and serves purely as a holder
  * for static-style functions.
  */
 class BlackoutLabsFragmentDirections private constructor() {
   /**
    * Functions in the companion object are called as
    * BlackoutLabsFragmentDirections.actionToAdMob() and similar, with no receiver object.
    */
   companion object {
    /**
     * Without parameters, this function cannot shape the directions; any arguments come from the
     * delegated call.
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
     * This forwarder must keep the same name and return type as its LabsNavigationDirections
     * counterpart, as must the copies in the other lab directions classes.
     */
    fun actionToCoachmark(): NavDirections = LabsNavigationDirections.actionToCoachmark()
  }
}
