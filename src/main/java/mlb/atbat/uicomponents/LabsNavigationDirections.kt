/*
 * Builds navigation actions that lead out of the labs screen. Each factory wraps one action id
 * from the module's R class in an ActionOnlyNavDirections, which carries no arguments, so callers
 * can pass the result straight to a NavController's navigate. Each id must resolve from the
 * destination that is current when navigating; otherwise NavController throws.
 */
package mlb.atbat.uicomponents

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor makes the companion functions the only way to use this class.
 */
class LabsNavigationDirections private constructor() {
    companion object {
        /**
         * Each call creates a new object, but results with the same action id compare equal
         * because ActionOnlyNavDirections compares by action id.
         */
        fun actionLabsToCatalogue(): NavDirections = ActionOnlyNavDirections(R.id.action_labs_to_catalogue)

        fun actionLabsToBlackout(): NavDirections = ActionOnlyNavDirections(R.id.action_labs_to_blackout)

        fun actionLabsToMlbTv(): NavDirections = ActionOnlyNavDirections(R.id.action_labs_to_mlb_tv)

        fun actionToBillingLabNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_billing_lab_navigation)

        fun actionToPaywallLabNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_paywall_lab_navigation)

        fun actionToNativeLoginLabNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_native_login_lab_navigation)

        fun actionToConfigLabNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_config_lab_navigation)

        fun actionToProfileServiceLabNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile_service_lab_navigation)

        fun actionToLabNews(): NavDirections = ActionOnlyNavDirections(R.id.action_to_lab_news)

        fun actionToNewsIndexLab(): NavDirections = ActionOnlyNavDirections(R.id.action_to_news_index_lab)

        fun actionToJsWebview(): NavDirections = ActionOnlyNavDirections(R.id.action_to_js_webview)

        fun actionToSbItems(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sb_items)

        fun actionToUseCaseRunner(): NavDirections = ActionOnlyNavDirections(R.id.action_to_use_case_runner)

        fun actionToTeamMashup(): NavDirections = ActionOnlyNavDirections(R.id.action_to_team_mashup)

        fun actionToDateChange(): NavDirections = ActionOnlyNavDirections(R.id.action_to_date_change)

        fun actionToAdMob(): NavDirections = ActionOnlyNavDirections(R.id.action_to_ad_mob)

        /**
         * Like the others, this returns directions with an empty arguments bundle.
         */
        fun actionToCoachmark(): NavDirections = ActionOnlyNavDirections(R.id.action_to_coachmark)
    }
}
