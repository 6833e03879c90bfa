/*
 * Runs Settings' screens in the app under Robolectric, with OneSignal replaced by ShadowOneSignal
 * so the tags handed to the push SDK can be read back. Three tests enter through openSettings,
 * which marks onboarding and the feature promotion as done, launches, goes More → Settings and
 * waits for About. The sign-in test instead uses SignInHost and WebScreens to log in through the
 * web view. Notification tests seed favourite and followed ids in AppPreferences before opening
 * Settings, then flip rows with toggle. Compose-drawn texts are read from the semantics tree by
 * composeTexts.
 */
package com.dalrira.milb.ui.settings

import android.Manifest
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.domain.notifications.ShadowOneSignal
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Screen
import com.dalrira.milb.ui.webview.WebScreens
import com.dalrira.milb.ui.webview.WebScreens.logInFromSettings
import com.dalrira.milb.ui.webview.WebScreens.record
import com.dalrira.milb.ui.webview.WebScreens.withAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J29 (Settings' states), J32 (notification settings) and J33 (About), from the app's start through More → Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, shadows = [ShadowOneSignal::class], instrumentedPackages = ["com.onesignal"])
class SettingsScreensTest {

    @Test
    fun settingsOffersLogInThenShowsTheSignedInAccount() {
        // withAccount gives the sign-in host an account to log in with; use closes it when the
        // test ends.
        SignInHost().withAccount().use { s ->
            s.launchToSettings()
            s.host.runUntil(30_000) { s.screen().contains("Already have an account? Log in") }
            val loggedOut = record(s.host, "settings-logged-out")
            // Signed out, Settings offers account creation and log in, and has no Log out row.
            assertTrue(loggedOut, s.screen().containsAll(listOf("New here? Create an account", "My Teams", "About", "Notifications", "Already have an account? Log in")))
            assertFalse(loggedOut, s.screen().contains("Log out"))

            s.logInFromSettings()
            s.host.runUntil(30_000) { s.screen().contains("Log out") }
            record(s.host, "settings-logged-in")
            // Signed in, the whole screen is compared, so the creation and log-in prompts must be
            // gone and the account's email shown under Logged in as.
            assertEquals(listOf("Settings", "Preferences", "Logged in as", WebScreens.EMAIL, "My Teams", "About", "Notifications", "Log out"), s.screen())
        }
    }

    @Test
    fun aboutShowsTheVersionAndTheEnvironment() {
        // Compose dispatches on one process-wide main dispatcher. When an earlier test of this process
        // ended with its dispatch still queued, the host dropped that message with the test's looper
        // and the dispatcher waits for it still; it is set to post again, as in a new process.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        AppStartHost().use { host ->
            host.openSettings()
            Screen.tapText(host, "About")
            // About is drawn by Compose, so its texts come from the semantics tree rather than
            // from the views Screen walks.
            host.runUntil(15_000) { composeTexts(host).contains("Environment") }
            record(host, "about", "compose: ${composeTexts(host)}")
            // The exact list pins both the order of labels and values and that nothing else is
            // shown.
            assertEquals(listOf("About", "Build number", "25.1.0", "Environment", "prod"), composeTexts(host))
        }
    }

    @Test
    fun notificationTogglesSetTheStoredTagsAndThoseHandedToOneSignal() {
        AppStartHost().use { host ->
            AppPreferences.primaryFavoriteMilbTeam = "9012"
            AppPreferences.favoriteTeamsString = "9013"
            // The user let the app post notifications when it asked.
            shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            host.openSettings()
            Screen.tapText(host, "Notifications")
            host.runUntil(5_000) { Screen.shows(host, "Teams") }
            assertTrue(Screen.text(host), Screen.shows(host, "You can turn notifications off at any time in your device settings."))

            // Lakeview Lake Loons is turned on and then off again, so only News and Millbrook Mill
            // Mules end up on.
            toggle(host, "News")
            toggle(host, "Lakeview Lake Loons")
            toggle(host, "Millbrook Mill Mules")
            toggle(host, "Lakeview Lake Loons")
            record(host, "notifications")
            // Back to Settings before the checks; the asserts run only once that destination is
            // current.
            Screen.tap(host, R.id.notification_settings_back_button)
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_settings_flow }

            // The expected set is four game-event tags for 9012 plus the editorial tag; order is
            // irrelevant since both sides compare as sets or maps.
            val millbrook = listOf("start", "end", "pushleadchange", "pushscorechange").map { "firstpitch.milb.team_9012.event.game.$it" }
            val expected = (listOf("firstpitch.milbxxx.event.editorial") + millbrook).toSet()
            assertEquals(expected, AppPreferences.notificationTags)
            // Each tag is handed to OneSignal with the value "true".
            assertEquals(expected.associateWith { "true" }, ShadowOneSignal.tags)
        }
    }

    @Test
    fun notificationTogglesAreTrackedAsTurnedOnOrOff() {
        AppStartHost().use { host ->
            AppPreferences.primaryFavoriteMilbTeam = "9012"
            shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            host.openSettings()
            Screen.tapText(host, "Notifications")
            host.runUntil(5_000) { Screen.shows(host, "Teams") }
            // Clears what opening Settings already tracked, so only the toggles below are counted;
            // the list is held under its own lock while cleared and read.
            synchronized(MobileCore.actions) { MobileCore.actions.clear() }

            toggle(host, "News")
            toggle(host, "News")
            toggle(host, "Millbrook Mill Mules")
            // Keeps the first element of each tracked pair, drops nulls, and strips the
            // notifications prefix, e.g. "milb first pitch : notifications : milb news : toggle
            // on" becomes "milb news : toggle on".
            val tracked = synchronized(MobileCore.actions) { MobileCore.actions.mapNotNull { it.first } }
                .filter { it.startsWith("milb first pitch : notifications : ") }
                .map { it.removePrefix("milb first pitch : notifications : ") }
            // Toggling News twice yields on then off, in tap order.
            assertEquals(listOf("milb news : toggle on", "milb news : toggle off", "Millbrook Mill Mules : toggle on"), tracked)
        }
    }

    private fun AppStartHost.openSettings() {
        // Set before launch so the app starts past onboarding and the feature promotion.
        setOnboardingCompleted(true)
        setPromoteFeatureShown(true)
        launch()
        WebScreens.tab(this, R.id.destination_more_flow)
        Screen.tap(this, R.id.more_settings)
        // Waits for both the destination and the About row, so callers can tap rows at once.
        runUntil(15_000) { navController.currentDestination?.id == R.id.destination_settings_flow && Screen.shows(this, "About") }
    }

    /** Taps the switch row whose text starts with [text]. */
    private fun toggle(host: AppStartHost, text: String) {
        val list = host.activity.findViewById<RecyclerView>(R.id.notification_settings_recycler)
        // Scrolls to each position in turn, since rows off screen have no view holder, and takes
        // the first row whose label starts with text; firstNotNullOf throws if none does.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            // Gives the list up to 2 s to bind the row; a holder still null afterwards just moves
            // the search to the next position.
            host.runUntil(2_000) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { item ->
                item.findViewById<android.widget.TextView>(R.id.notification_settings_item_toggle_text)?.text?.startsWith(text) == true
            }
        }
        // The click goes to the toggle's container rather than the switch itself.
        row.findViewById<View>(R.id.notification_settings_item_toggle_container).performClick()
        host.idle(300)
    }

    /**
     * Only shown views that are Compose roots are searched; texts come from the unmerged tree in
     * depth-first order, each node's Text list flattened.
     */
    private fun composeTexts(host: AppStartHost): List<String> = Screen.views(host).filterIsInstance<ViewRootForTest>().flatMap { compose ->
        fun SemanticsNode.all(): List<SemanticsNode> = children.flatMap { listOf(it) + it.all() }
        compose.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }
}
