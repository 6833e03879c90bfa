/*
 * Drives MainActivity with ACTION_VIEW intents for the app's links and checks where each one
 * lands. A link arrives either as the launch intent of a freshly started activity or through
 * newIntent on a running one. The links table pairs each URI with its target: a page URL, which
 * expect checks on the web view destination, or one of the markers "tv", "my teams" and "team
 * picker". returning marks onboarding and the feature promotion as done and widens the allowed web
 * domains before launch. Other tests cover a link held back until onboarding ends, the sign-in
 * link, and links that must leave the destination unchanged.
 */
package com.dalrira.milb.app.activity.deeplink

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import java.util.Base64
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
 * J26: the app's links, as the system hands them to MainActivity: the launch intent of a cold
 * start, or onNewIntent while the app runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {

    /**
     * Base of the page URLs the links resolve to; each link kind adds its own path, e.g.
     * player_id=660271 becomes base/player/660271.
     */
    private val base = "https://www.velvebex.com/app-firstpitch"
    /**
     * The webview link carries this URL URL-safe Base64 encoded in its url parameter, and its host
     * has to be in the domains returning allows.
     */
    private val page = "https://pages.example/story?id=7"

    /** Each link with the web page it opens, or the screen it reaches. */
    private val links = listOf(
        "milbfirstpitch://athlete?player_id=660271" to "$base/player/660271",
        "milbfirstpitch://webview?url=" + Base64.getUrlEncoder().encodeToString(page.toByteArray()) to page,
        "milbfirstpitch://game?gamepk=745001" to "$base/gameday/745001",
        "milbfirstpitch://news?article=opening-night" to "$base/milb/news/opening-night",
        "milbfirstpitch://video?article=walk-off" to "$base/video/walk-off",
        "milbfirstpitch://milbtv?gamepk=745002" to "tv",
        "milbfirstpitch://myteams" to "my teams",
        "milbfirstpitch://followteams" to "team picker",
    )

    /**
     * The intent the system delivers for a tapped link, used both as a launch intent and with
     * newIntent.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * apply returns the same host, so the setup can be chained before use; with both flags set, a
     * link is not held back as it is on a first launch.
     */
    private fun AppStartHost.returning(): AppStartHost = apply {
        setOnboardingCompleted(true)
        setPromoteFeatureShown(true)
        // The app's web domains name the host of the page that the webview link opens.
        config["allowed_web_bridge_domains"] = "www.velvebex.com,pages.example"
    }

    /** Waits for the link's screen, records it and checks it is the one the link names. */
    private fun AppStartHost.expect(uri: String, target: String, name: String) {
        // The application's shadow records the activities started through it, which is how the
        // video link's VideoActivity start is seen.
        val started = shadowOf(app)
        when (target) {
            "tv" -> {
                // peek leaves the intent queued, so nextStartedActivity below can still take it;
                // the wait is bounded by 10_000.
                runUntil(10_000) { started.peekNextStartedActivity()?.component?.className == VideoActivity::class.java.name }
                Screen.record(this, name)
                val video = started.nextStartedActivity
                assertEquals(uri, VideoActivity::class.java.name, video?.component?.className)
                // The milbtv link's game id 745002 has to reach VideoActivity as its deep-link
                // extra, under the deep-link action.
                assertEquals(VideoActivity.ACTION_HANDLE_DEEPLINK, video.action)
                assertEquals("745002", video.getStringExtra(VideoActivity.KEY_DEEPLINK_GAM_PK))
            }
            "my teams", "team picker" -> {
                // The two markers map to destination ids, and both are reached through More and
                // then Settings.
                val id = if (target == "my teams") R.id.destination_my_teams_flow else R.id.destination_settings_team_picker
                runUntil(10_000) { navController.currentDestination?.id == id }
                Screen.record(this, name)
                assertEquals(uri, id, navController.currentDestination?.id)
                // The steps before it stay on the back stack: More, then Settings.
                navController.getBackStackEntry(R.id.destination_more_flow)
                // getBackStackEntry throws when the destination is not on the back stack, so these
                // two calls act as assertions.
                navController.getBackStackEntry(R.id.destination_settings_flow)
            }
            else -> {
                // The page destination is recognised by its url argument, because several links
                // open the same destination with different pages.
                runUntil(10_000) { navController.currentBackStackEntry?.arguments?.getString("url") == target }
                // Extra idle time lets the fragment create its WebView and start loading before
                // the screen is recorded.
                idle(500)
                val shown = Screen.record(this, name)
                assertEquals(uri, R.id.webview_fragment_flow, navController.currentDestination?.id)
                assertEquals(uri, target, navController.currentBackStackEntry?.arguments?.getString("url"))
                val web = Screen.views(this).filterIsInstance<WebView>().firstOrNull()
                // startsWith lets the loaded URL carry more after the target; the recorded screen
                // text goes into the failure message.
                assertTrue("$uri: no web view on\n$shown", web != null && shadowOf(web).lastLoadedUrl.startsWith(target))
            }
        }
    }

    @Test
    fun eachLinkOpensItsScreenFromAColdStart() {
        // One host serves every link: from the second link on, the previous activity is paused,
        // stopped and destroyed, so each launch is a new activity with the link as its intent.
        AppStartHost().returning().use { host ->
            links.forEachIndexed { i, (uri, target) ->
                if (i > 0) host.controller.pause().stop().destroy()
                host.launch(intent = view(uri))
                // Screenshot names carry the link's index, e.g. link-cold-5 for the milbtv link.
                host.expect(uri, target, "link-cold-$i")
            }
        }
    }

    @Test
    fun eachLinkOpensItsScreenWhileTheAppRuns() {
        AppStartHost().returning().use { host ->
            host.launch()
            // Every link goes to the same running activity in turn, so each expect starts from
            // where the previous link left navigation.
            links.forEachIndexed { i, (uri, target) ->
                host.controller.newIntent(view(uri))
                host.expect(uri, target, "link-running-$i")
            }
        }
    }

    @Test
    fun aLinkOnAFirstLaunchWaitsUntilOnboardingIsDone() {
        // Without returning, onboarding is not done, so this is a first launch.
        AppStartHost().use { host ->
            host.server.teams = Onboarding.serverCatalogue()
            host.launch(intent = view("milbfirstpitch://news?article=opening-night"))
            Onboarding.skipSignIn(host)
            // After sign-in is skipped, onboarding shows instead of the linked page, so the link
            // is being held.
            assertEquals(R.id.destination_onboarding_flow, host.navController.currentDestination?.id)
            Onboarding.complete(host, listOf("Oak Hollow Owls"), "Oak Hollow Owls", false)
            // The first argument is only a label for failure messages; the page is checked against
            // its full URL.
            host.expect("news", "$base/milb/news/opening-night", "link-after-onboarding")
            // Back leads to the home page that onboarding opened.
            host.activity.onBackPressedDispatcher.onBackPressed()
            // Idle lets the back navigation settle before the destination is read.
            host.idle(500)
            assertEquals(R.id.destination_home_flow, host.navController.currentDestination?.id)
        }
    }

    @Test
    fun theMagicLinkSignsInFromAColdStart() {
        // SignInHost provides the app host together with a stub identity server whose accounts and
        // sent mail the test can read.
        SignInHost().use { s ->
            s.identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
            // The account recovery flow is walked screen by screen, each waitFor blocking until
            // that destination is current, until the identity server sends a magic link.
            s.launchToSettings()
            s.tap(R.id.settings_log_in_button)
            s.waitFor(R.id.destination_login_flow)
            s.tap(R.id.login_account_recovery_button)
            s.waitFor(R.id.destination_account_recovery_flow)
            s.type(R.id.account_recovery_email_input, "fan@example.com")
            s.tap(R.id.account_recovery_next_button)
            s.waitFor(R.id.destination_recovery_choice)
            s.tap(R.id.choose_recovery_option_send_magic_link_button)
            s.waitFor(R.id.destination_magic_link_confirmation)
            // The app's screen is closed before the e-mail's link starts it again.
            s.host.controller.pause().stop().destroy()
            // The otp value is the second part of the outbox's only message; single also fails if
            // anything other than exactly one message was sent.
            s.host.launch(intent = view("https://www.dalrira.com/login?otp=" + s.identity.outbox.single().second))
            // Sign-in completes asynchronously, so the test polls the user provider with the
            // longer 30_000 limit.
            s.host.runUntil(30_000) { s.userProvider.currentUser.isAuthenticated }
            Screen.record(s.host, "link-cold-magic")
            assertTrue(s.userProvider.currentUser.isAuthenticated)
        }
    }

    @Test
    fun aBadLinkLeavesTheAppWhereItIs() {
        AppStartHost().returning().use { host ->
            host.launch()
            val start = host.navController.currentDestination?.id
            // One link's url parameter is not valid Base64 and the other uses a kind absent from
            // the links table; after each, the destination must still be the starting one.
            listOf("milbfirstpitch://webview?url=%%not*base64", "milbfirstpitch://scores?day=1").forEachIndexed { i, uri ->
                host.controller.newIntent(view(uri))
                // A fixed idle is used instead of runUntil because nothing is expected to change.
                host.idle(1_000)
                Screen.record(host, "link-bad-$i")
                assertEquals(uri, start, host.navController.currentDestination?.id)
            }
        }
    }

    @Test
    fun aWebviewLinkToAnotherHostOpensNoWebView() {
        AppStartHost().returning().use { host ->
            host.launch()
            val start = host.navController.currentDestination?.id
            // A well-formed webview link whose page host, example.org, is not among the domains
            // returning allows.
            val uri = "milbfirstpitch://webview?url=" + Base64.getUrlEncoder().encodeToString("https://example.org/story?id=7".toByteArray())
            host.controller.newIntent(view(uri))
            host.idle(1_000)
            Screen.record(host, "link-other-host")
            // Staying on the start destination shows the link opened no web view destination.
            assertEquals(uri, start, host.navController.currentDestination?.id)
        }
    }
}
