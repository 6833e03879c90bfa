package com.dalrira.milb.domain.notifications.push

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.domain.notifications.ShadowOneSignal
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import servers.identity.IdentityServer

/**
 * J27: a notification opened on the device opens its link in the app; the tags and the external
 * user id the app hands the push SDK follow onboarding, team changes, notification settings and
 * signing in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp", shadows = [ShadowOneSignal::class], instrumentedPackages = ["com.onesignal"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationsTest {

    private val news = "https://www.velvebex.com/app-firstpitch/milb/news/"

    /** Opens a notification of [custom] (the push payload's custom part) as the SDK does on a tap. */
    private fun open(custom: JSONObject) {
        val handler = ShadowOneSignal.openedHandler
        val payload = JSONObject().put("alert", "Opening night").put("custom", custom.toString())
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }.newInstance(payload)
        handler.notificationOpened(OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
    }

    /** The tags the push service holds for the device, set to "true", sorted. */
    private fun tags() = ShadowOneSignal.tags.filterValues { it == "true" }.keys.sorted()

    @Test
    fun aNotificationOpenedWithALinkOpensItsPage() {
        SignInHost().use { s ->
            val host = s.host
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            host.launch()
            val started = shadowOf(host.app)
            listOf(
                JSONObject().put("i", "n1").put("a", JSONObject().put("dlurl", "milbfirstpitch://news?article=first")) to "first",
                // With no link in its data, the notification's launch address is opened.
                JSONObject().put("i", "n2").put("u", "milbfirstpitch://news?article=second") to "second",
            ).forEach { (custom, article) ->
                open(custom)
                val intent = started.nextStartedActivity
                assertEquals(MainActivity::class.java.name, intent.component?.className)
                assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
                // The app is in front: the system hands the intent to the running activity.
                host.controller.newIntent(intent)
                host.runUntil(10_000) { host.navController.currentBackStackEntry?.arguments?.getString("url") == news + article }
                Screen.record(host, "push-opened-$article")
                assertEquals(R.id.webview_fragment_flow, host.navController.currentDestination?.id)
                assertEquals(news + article, host.navController.currentBackStackEntry?.arguments?.getString("url"))
            }
        }
    }

    @Test
    fun tagsAndExternalIdFollowTeamsSettingsAndSignIn() {
        SignInHost().use { s ->
            val host = s.host
            s.identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
            host.server.teams = Onboarding.serverCatalogue()
            Onboarding.onboard(host, listOf("Oak Hollow Owls", "Cedar Falls Cyclones"), "Oak Hollow Owls", allowNotifications = true)
            val onboarded = tags()
            assertTrue(onboarded.toString(), onboarded.isNotEmpty() && onboarded.any { "team_9023." in it })

            // My Teams (through its link): Cedar Falls is the favourite, Oak Hollow is no longer followed.
            host.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("milbfirstpitch://myteams")))
            s.waitFor(R.id.destination_my_teams_flow)
            Screen.tap(host, R.id.my_teams_edit_button)
            Screen.tapText(host, "Change favorite team")
            Screen.tapText(host, "Cedar Falls Cyclones")
            Screen.tapInRow(host, "Oak Hollow Owls", R.id.my_teams_remove_team_button)
            Screen.tapText(host, "Remove")
            Screen.tap(host, R.id.my_teams_submit_button)
            Screen.record(host, "push-teams-changed")
            assertEquals(onboarded.filter { "team_" !in it }, tags())

            // Notification settings: the favourite's alerts on, saved on leaving.
            host.activity.onBackPressedDispatcher.onBackPressed()
            s.waitFor(R.id.destination_settings_flow)
            Screen.tapText(host, "Notifications")
            host.idle(1_000)
            // The team's switch row (its name is padded), tapped where it takes taps.
            var row: View = Screen.views(host).filterIsInstance<TextView>().first { it.text.toString().trim() == "Cedar Falls Cyclones" }
            while (row.findViewById<View>(R.id.notification_settings_item_toggle_container) == null) row = row.parent as View
            row.findViewById<View>(R.id.notification_settings_item_toggle_container).performClick()
            host.idle(500)
            Screen.record(host, "push-notification-settings")
            host.activity.onBackPressedDispatcher.onBackPressed()
            s.waitFor(R.id.destination_settings_flow)
            val withTeam = tags()
            assertEquals(onboarded.map { it.replace("team_9023.", "team_9021.") }.sorted(), withTeam)

            // Signing in hands the account's id to the push SDK.
            s.tap(R.id.settings_log_in_button)
            s.waitFor(R.id.destination_login_flow)
            s.type(R.id.login_input_email, "fan@example.com")
            s.type(R.id.login_input_password, "Secret-123")
            s.tap(R.id.login_submit_button)
            host.runUntil(30_000) { ShadowOneSignal.externalUserId != null }
            Screen.record(host, "push-signed-in")
            assertEquals("00u1", ShadowOneSignal.externalUserId)
        }
    }
}
