package com.dalrira.milb.ui.loading

import android.view.View
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.ui.promotefeature.PromoteContinueTo
import com.dalrira.milb.ui.promotefeature.PromoteFeatureFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.dalrira.milb.app.MilbApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J2 (the loading screen and its first routing), J3 (the promote-feature modal) and J25 (the
 * bottom navigation), each through the app started from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class LoadingRoutingTest {

    @Test
    fun firstLaunchShowsThePromoteModalThatContinuesToOnboarding() {
        AppStartHost().use { host ->
            host.launch()
            assertEquals(R.id.destination_promote_feature_flow, host.navController.currentDestination?.id)
            val args = PromoteFeatureFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
            assertEquals(PromoteContinueTo.ONBOARDING, args.continueTo)
            assertTrue(host.visibleTabs().isEmpty())
        }
    }

    @Test
    fun promoteModalIsShownOnceThenTheWelcomeFlowFollows() {
        AppStartHost().use { host ->
            host.launch()
            // "Get started" records the modal as shown and opens the welcome flow.
            host.activity.findViewById<View>(R.id.promote_feature_get_started_button).performClick()
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_welcome_flow }
            assertEquals(R.id.destination_welcome_flow, host.navController.currentDestination?.id)
            assertTrue(AppPreferences.promoteFeatureShown)
        }
        AppStartHost().use { host ->
            // The next launch skips the modal: onboarding is still open, so welcome follows.
            host.launch()
            assertEquals(R.id.destination_welcome_flow, host.navController.currentDestination?.id)
        }
    }

    @Test
    fun onboardingDoneRoutesHomeAndWithoutAHomeTeamTheNewsTabIsSelected() {
        AppStartHost().use { host ->
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            host.launch()
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_news_flow }
            // Home has no team to show, so the bar hides its item and selects News.
            assertEquals(R.id.destination_news_flow, host.navController.currentDestination?.id)
            val tabs = host.visibleTabs()
            assertEquals(listOf("News", "Scores", "Standings", "Stats", "More"), tabs)
            assertFalse(tabs.contains("Home"))
            assertTrue(host.activity.findViewById<View>(R.id.destination_news_flow).isSelected)
        }
    }
}
