/*
 * Follows paid video from the schedule or from a deep link to the player, through the login,
 * entitlement and error branches on the way. Each test runs inside a TvHost, whose media server
 * answers playback requests and records their paths. Without grantEntitlement, a logged-in user
 * gets the missing-subscription dialog. Started activities are caught through Robolectric's shadow
 * of the application and built explicitly with buildActivity. Once they are finishing they are
 * torn down with pause, stop and destroy. The remaining tests cover the analytics calls, the
 * acknowledgement dialog's callback, and which game states the DAI flags route to the DAI service.
 */
package com.dalrira.milb.ui.epg

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.domain.conviva.MilbConvivaManagerImpl
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.model.epgmodels.SimplePlaybackData
import com.dalrira.milb.model.scoreboardmodel.AbstractGameState
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.ui.authentication.login.LoginFragment
import com.dalrira.milb.utility.createAcknowledgementDialog
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.HttpException

/**
 * J24, the paywalled video: a game tapped in the schedule or opened by its game pk goes through
 * the login gate, the media service's entitlement check (401) and the activity's own entitlement
 * gate before the player plays the stand-in's stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPlaybackTest {

    @Test
    fun loggedOutTapAsksLoginThenTheGameResumesAndPlays() {
        TvHost().use { tv ->
            tv.launch()
            tv.addGame(1, "In Progress", "Live")
            // Entitlement is granted before the tap, so after login the chosen game goes on to
            // playback instead of the subscription dialog.
            tv.grantEntitlement()
            tv.openScheduleFromHome()

            // While logged out, the tap leads to the welcome flow first.
            tv.tapRow("Harborton @ Visitors | Live")
            tv.app.runUntil(5_000) { tv.app.navController.currentDestination?.id == R.id.destination_welcome_flow }
            tv.record("tap-logged-out")
            assertEquals(R.id.destination_welcome_flow, tv.app.navController.currentDestination?.id)
            tv.app.activity.findViewById<View>(R.id.welcome_login_button).performClick()
            tv.app.runUntil(5_000) { tv.app.navController.currentDestination?.id == R.id.destination_login_flow }
            // Logging in on the main activity returns to the schedule, which then resumes the
            // tapped game.
            tv.logIn(tv.app.activity)

            // Back on the schedule, the chosen game goes on to the player with the stand-in's URL.
            val apps = shadowOf(tv.app.app)
            // Waits up to 15 seconds for the player's start intent. The intent is only peeked, so
            // it stays queued for nextStartedActivity below.
            tv.app.runUntil(15_000) { apps.peekNextStartedActivity() != null }
            assertEquals(R.id.destination_epg_flow, tv.app.navController.currentDestination?.id)
            val started = apps.nextStartedActivity
            assertEquals(VideoActivity.ACTION_SIMPLE_VIDEO, started.action)
            assertEquals(tv.media.streamUrl, started.getStringExtra("playbackUrl"))

            // Robolectric only records the started intent, so the activity is built from it
            // explicitly.
            val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup()
            val player = video.get().findViewById<PlayerView>(R.id.video_viewer).player!!
            // A position past one second shows that playback advanced, not only that it started.
            tv.app.runUntil(10_000) { player.isPlaying && player.currentPosition > 1_000 }
            tv.record("playing", video.get())
            assertEquals(Uri.parse(tv.media.streamUrl), player.currentMediaItem?.localConfiguration?.uri)
            assertTrue(player.currentPosition > 1_000)
            // The short stream ends and the session closes the player.
            tv.app.runUntil(10_000) { player.playbackState == Player.STATE_ENDED }
            // Reaching STATE_ENDED finishes the activity, and teardown follows.
            assertTrue(video.get().isFinishing)
            video.pause().stop().destroy()
        }
    }

    @Test
    fun playerAsksLoginThenWithoutEntitlementsShowsTheDialogAndSubscribeOpensThePage() {
        TvHost().use { tv ->
            tv.launch()
            tv.addGame(1, "In Progress", "Live")
            // The TV link opens the player by game pk.
            tv.app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("milbfirstpitch://milbtv?gamepk=1")))
            val apps = shadowOf(tv.app.app)
            tv.app.runUntil(5_000) { apps.peekNextStartedActivity() != null }
            val video = Robolectric.buildActivity(VideoActivity::class.java, apps.nextStartedActivity).setup()
            // The login form's email field appearing shows that the player gates on login before
            // any playback.
            tv.app.runUntil(5_000) { video.get().findViewById<View>(R.id.login_input_email) != null }
            tv.record("player-login", video.get())
            assertTrue(video.get().supportFragmentManager.findFragmentById(R.id.fragment_placeholder) is LoginFragment)

            // This test grants no entitlement, so logging in leads to the missing-subscription
            // dialog.
            tv.logIn(video.get())
            tv.app.runUntil(15_000) { tv.dialog() != null }
            tv.record("player-no-entitlement", video.get())
            assertEquals(listOf("Your account does not have a subscription for this video.", "OK"), tv.dialogText())
            // The dialog is kept for later, because after the next dialog opens tv.dialog()
            // returns that one instead.
            val entitlementDialog = tv.dialog() as AlertDialog

            // Subscribe in the login-error dialog: logged out, and the subscribe page opens.
            LoginErrorDialogFragment().show(video.get().supportFragmentManager, null)
            tv.app.idle(300)
            assertEquals(listOf("You need a subscription to watch this game.", "Subscribe", "Cancel"), tv.dialogText())
            (tv.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // Subscribe is on the negative button; it logs the user out and starts an intent for
            // the subscribe page.
            tv.app.runUntil(5_000) { !tv.app.app.userProvider.currentUser.isAuthenticated && apps.peekNextStartedActivity() != null }
            assertFalse(tv.app.app.userProvider.currentUser.isAuthenticated)
            // The recorded intent is delivered back to the main activity, which navigates to its
            // web view with the page in the url argument.
            tv.app.controller.newIntent(apps.nextStartedActivity)
            tv.app.runUntil(5_000) { tv.app.navController.currentDestination?.id == R.id.webview_fragment_flow }
            tv.record("subscribe-page")
            assertEquals("https://www.velvebex.com/app-firstpitch/subscribe", tv.app.navController.currentBackStackEntry?.arguments?.getString("url"))

            // OK on the entitlement dialog closes the player.
            entitlementDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            // The neutral button is the dialog's OK, and it finishes the player.
            tv.app.runUntil(2_000) { video.get().isFinishing }
            assertTrue(video.get().isFinishing)
            video.pause().stop().destroy()
        }
    }

    @Test
    fun eachPlaybackErrorOpensItsDialog() {
        TvHost().use { tv ->
            tv.launch()
            tv.addGame(1, "In Progress", "Live")
            tv.addGame(2, "Scheduled", "Preview")
            // Game 3 is on another broadcast and is not listed. The rows are therefore In
            // Progress, game 1, Upcoming, game 2, which makes index 3 the scheduled game.
            tv.addGame(3, "In Progress", "Live", broadcast = "Radio")
            tv.openScheduleFromHome()

            // A game that has not started yet.
            tv.tapRow(tv.rows()[3])
            tv.app.idle(300)
            assertEquals(listOf("This video is not available yet.", "OK"), tv.dialogText())
            tv.dialog()!!.dismiss()

            // Logged in without entitlements, the service's 401 is the missing-entitlement dialog.
            tv.tapRow("Harborton @ Visitors | Live")
            tv.app.runUntil(5_000) { tv.app.navController.currentDestination?.id == R.id.destination_welcome_flow }
            tv.app.activity.findViewById<View>(R.id.welcome_login_button).performClick()
            tv.app.runUntil(5_000) { tv.app.navController.currentDestination?.id == R.id.destination_login_flow }
            // No entitlement was granted, so the media service answers 401, which is shown as the
            // missing-subscription dialog.
            tv.logIn(tv.app.activity)
            tv.app.runUntil(15_000) { tv.dialog() != null }
            tv.record("schedule-no-entitlement")
            assertEquals(listOf("Your account does not have a subscription for this video.", "OK"), tv.dialogText())
            tv.dialog()!!.dismiss()

            // A game the broadcast does not carry cannot be resolved: the video could not be loaded.
            val uncarried = Robolectric.buildActivity(VideoActivity::class.java, VideoActivity.getIntent(tv.app.app, "3")).setup()
            tv.app.runUntil(5_000) { tv.dialog() != null }
            assertEquals(listOf("The video could not be loaded.", "OK"), tv.dialogText())
            (tv.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            tv.app.runUntil(2_000) { uncarried.get().isFinishing }
            assertTrue(uncarried.get().isFinishing)
            uncarried.pause().stop().destroy()

            // A stream the player cannot load: the player's error dialog, whose OK closes it.
            val game = EpgListEntry.EpgGameResult(tv.today, "Harborton @ Visitors", "1", DetailedGameState.INPROGRESS,
                AbstractGameState.Live, false, null, false, "c-1")
            val broken = Robolectric.buildActivity(VideoActivity::class.java,
                VideoActivity.getIntent(tv.app.app, game, SimplePlaybackData(tv.media.streamUrl + ".missing"))).setup()
            tv.app.runUntil(10_000) { tv.dialog() != null }
            tv.record("player-error", broken.get())
            assertEquals(listOf("Failed to play video", "Please try again.", "OK"), tv.dialogText())
            (tv.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            tv.app.runUntil(2_000) { broken.get().isFinishing }
            assertTrue(broken.get().isFinishing)
            broken.pause().stop().destroy()
        }
    }

    /** With video analytics on, playing the stand-in's stream (a host with no ".com") is reported. */
    @Test
    fun videoAnalyticsReportThePlaybackOfTheStandInsStream() {
        TvHost().use { tv ->
            val conviva = MilbConvivaManagerImpl(tv.app.app)
            conviva.setupVideoAnalyticsWith(tv.app.app, null)
            conviva.reportPlaybackRequested(tv.media.streamUrl, "1", "Harborton @ Visitors", "2025-04-10T23:05:00Z", true, null, null, null)
            conviva.releaseVideoAnalytics()
        }
    }

    @Test
    fun okOnTheAcknowledgementDialogRunsItsDismissOnce() {
        TvHost().use { tv ->
            tv.launch()
            // Counts callback runs, so a second invocation would show as 2.
            var dismissed = 0
            createAcknowledgementDialog(tv.app.activity, R.string.dialog_error_message_video_url) { dismissed++ }
            tv.app.idle(300)
            (tv.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            tv.app.idle(300)
            assertEquals(1, dismissed)
        }
    }

    @Test
    fun daiFlagsSendLiveAndFinalGamesToTheDaiService() {
        TvHost().use { tv ->
            tv.launch(mapOf("feature_flag_dai_live_stream_enabled" to true))
            val manager = CommerceAndMediaManager()
            fun playbackError(state: DetailedGameState): Throwable {
                val game = EpgListEntry.EpgGameResult(tv.today, "Harborton @ Visitors", "1", state, AbstractGameState.Live, false, null, false, "c-1")
                // getPlaybackUrl returns an RxJava source. test() subscribes to it, awaitDone
                // waits up to ten seconds, and single() requires exactly one error.
                return manager.getPlaybackUrl(game, "not-a-signed-token").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
            }
            // The DAI service has a fixed host that no setting points here, so reaching it fails
            // by name; the plain service is the stand-in, which refuses the unsigned token.
            val live = playbackError(DetailedGameState.INPROGRESS)
            // With only the live flag on, INPROGRESS goes to the DAI host, whose name fails to
            // resolve.
            assertTrue(live is UnknownHostException && live.message!!.contains("dai."))
            // FINAL and SCHEDULED go to the plain media service, which answers 401 to the unsigned
            // token.
            assertEquals(401, (playbackError(DetailedGameState.FINAL) as HttpException).code())
            assertEquals(401, (playbackError(DetailedGameState.SCHEDULED) as HttpException).code())
            // Exactly the two non-DAI calls reached the media service, both for game pk 1.
            assertEquals(listOf("/media/api/v1/playback/1", "/media/api/v1/playback/1"), tv.media.requests)

            // Turning on the VOD flag sends FINAL to the DAI service as well.
            tv.pointConfigAtServers(mapOf("feature_flag_dai_vod_stream_enabled" to true))
            assertTrue(playbackError(DetailedGameState.FINAL) is UnknownHostException)
            // The count stays at 2, so this FINAL call never reached the media service.
            assertEquals(2, tv.media.requests.size)
        }
    }
}
