/*
 * Drives first-launch onboarding through the app under Robolectric. The host's local server serves
 * a fixed team catalogue. Each test checks what the picks leave behind: the destination reached,
 * the stored preferences, the profile's home and news team ids, and the notification tags. Every
 * test starts from firstLaunch, which sets the catalogue, launches, skips sign-in and waits for
 * the catalogue. It then taps and reads the screen through the Onboarding and Screen helpers,
 * recording screens under target/screens/teams along the way. The notifications test reads the
 * push SDK's held calls by reflection to see which tags the app handed over.
 */
package com.dalrira.milb.ui.onboarding

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.onesignal.OneSignal
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J10 (onboarding), J11 (follow teams), J12 (favourite team) and J13 (notifications step) on a
 * first launch, by a user who skips signing in: the picks stay on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    /**
     * The catalogue is set on the server before launch() so the app's first request already gets
     * it; sign-in is skipped before the wait, so each test begins on the follow step.
     */
    private fun firstLaunch(): AppStartHost = AppStartHost().apply {
        server.teams = Onboarding.serverCatalogue()
        launch()
        Onboarding.skipSignIn(this)
        Onboarding.awaitCatalogue(this)
    }

    @Test
    fun onboardingEndsOnTheHomePageOfTheFavouriteAndIsNotShownAgain() {
        firstLaunch().use { host ->
            Screen.record(host, "onboarding-1-follow")
            // Follows three teams and makes Oak Hollow Owls the favourite; the final true allows
            // notifications in the last step, as the allow and deny tests below show.
            Onboarding.complete(host, listOf("Harborton Harbor Hawks", "Oak Hollow Owls", "Cedar Falls Cyclones"), "Oak Hollow Owls", true)
            val home = Screen.record(host, "onboarding-4-home")
            assertEquals(R.id.destination_home_flow, host.navController.currentDestination?.id)
            assertTrue(home, home.lines().contains("Oak Hollow Owls"))
            assertTrue(AppPreferences.onBoardingCompleted)
            // Oak Hollow Owls is 9023 in the catalogue; the favourite becomes both the home page's
            // team and the News tab's team.
            assertEquals("9023", host.app.profileProvider.homeTeamId)
            assertEquals("9023", host.app.profileProvider.newsTeamId)
            // The next launch goes straight to the home page.
            host.controller.pause().stop().destroy()
            host.launch()
            // Polls for up to 15 s until the home flow is current; the assert after it is what
            // fails if it never is.
            host.runUntil(15_000) { host.navController.currentDestination?.id == R.id.destination_home_flow }
            assertEquals(R.id.destination_home_flow, host.navController.currentDestination?.id)
        }
    }

    @Test
    fun twoQuickSkipsMoveTwoSteps() {
        firstLaunch().use { host ->
            val skip = Screen.find(host, R.id.onboarding_skip_button)
            // The two clicks on the same view come back to back with no idle between, and each
            // still moves one step: past follow and favourite to the notifications step.
            skip.performClick()
            skip.performClick()
            Screen.find(host, R.id.onboarding_notifications_next_button)
            // Still inside the onboarding flow: two skips do not finish onboarding.
            assertEquals(R.id.destination_onboarding_flow, host.navController.currentDestination?.id)
        }
    }

    @Test
    fun teamsAreFollowedFromTheAllTabAndFromSearch() {
        firstLaunch().use { host ->
            // Signed out, no top-level club is known as the favourite: Suggested has nothing to offer.
            Onboarding.tab(host, "Suggested")
            // recordWhen waits up to 10 s and returns the recorded text either way, so the
            // contains check is what fails if the message never shows.
            assertTrue(Screen.recordWhen(host, "follow-suggested-signed-out") { it.contains("No suggestions yet") }.contains("No suggestions yet"))
            Onboarding.tab(host, "All")
            Screen.tapText(host, "Harborton Harbor Hawks")
            Screen.type(host, R.id.milb_component_search_input, "gulls")
            Screen.recordWhen(host, "follow-search-match") { it.contains("Granite Bay Gulls") }
            // A search match is drawn as three lines: a heading line, the team name, and its check
            // box, still unchecked before the tap.
            assertEquals("Double-A | Summit City Peaks\nGranite Bay Gulls\n[ ] ", Screen.textOf(host, R.id.onboarding_search_results_recycler))
            Screen.tapText(host, "Granite Bay Gulls", within = R.id.onboarding_search_results_recycler)
            Screen.type(host, R.id.milb_component_search_input, "zzz")
            Screen.recordWhen(host, "follow-search-no-match") { it.contains("No results") }
            assertEquals("No results for \"zzz\"", Screen.textOf(host, R.id.onboarding_search_results_message))
            Screen.tap(host, R.id.onboarding_search_done_button)
            // Done must clear the search before Next is tapped; the wait gives it up to 10 s.
            host.runUntil(10_000) { !Screen.text(host).contains("No results") }
            assertFalse(Screen.text(host).contains("No results"))
            Screen.tap(host, R.id.team_picker_next_button)
            // The favourite step lists what was followed; the first team followed is the favourite.
            val step2 = Screen.recordWhen(host, "follow-then-favourite-step") { it.contains("Harborton Harbor Hawks\n[x] ") }
            // Granite Bay Gulls is listed above Harborton Harbor Hawks though followed later, and
            // only Harborton is checked.
            assertTrue(step2, step2.contains("Granite Bay Gulls\n[ ] \nHarborton Harbor Hawks\n[x] "))
            assertTrue(step2, step2.contains("Almost done\nPick your favorite team\nTeams you follow\n"))
        }
    }

    @Test
    fun theFavouriteIsAlwaysOneOfTheFollowedTeams() {
        firstLaunch().use { host ->
            Onboarding.tab(host, "All")
            // Followed in this order, so Harborton Harbor Hawks is followed first and starts as
            // the favourite.
            listOf("Harborton Harbor Hawks", "Oak Hollow Owls", "Cedar Falls Cyclones").forEach { Screen.tapText(host, it) }
            Screen.tap(host, R.id.team_picker_next_button)
            Screen.find(host, R.id.onboarding_favorite_picker_team_next_button)
            // Moves the favourite from the first followed team to Oak Hollow Owls.
            Screen.tapText(host, "Oak Hollow Owls")
            val picked = Screen.recordWhen(host, "favourite-picked") { it.contains("Oak Hollow Owls\n[x] ") }
            assertTrue(picked, picked.contains("Oak Hollow Owls\n[x] "))
            // Back on step 1 the favourite is unfollowed: another followed team takes its place.
            Screen.tap(host, R.id.onboarding_back_button)
            Screen.find(host, R.id.team_picker_next_button)
            // Tapping a followed team on step 1 unfollows it, here the current favourite.
            Screen.tapText(host, "Oak Hollow Owls")
            Screen.tap(host, R.id.team_picker_next_button)
            Screen.find(host, R.id.onboarding_favorite_picker_team_next_button)
            // The wait ends only when both conditions hold, so a screen caught between updates is
            // not recorded.
            val step2 = Screen.recordWhen(host, "favourite-after-unfollow") { !it.contains("Oak Hollow Owls") && it.lines().count { l -> l == "[x] " } == 1 }
            assertFalse(step2, step2.contains("Oak Hollow Owls"))
            assertEquals(1, step2.lines().count { it == "[x] " })
            val favourite = host.app.profileProvider.currentlySelectedFavoriteTeamId
            // 9011 and 9021 are the other two followed teams (Harborton Harbor Hawks and Cedar
            // Falls Cyclones, as the other tests show); which one takes over is not pinned here.
            assertTrue(favourite in listOf("9011", "9021"))
            // The favourite is held apart from the followed ids, so it must not appear among them.
            assertFalse(favourite in host.app.profileProvider.currentlySelectedFollowedTeamIds)
        }
    }

    @Test
    fun allowingNotificationsSubscribesTheFavouriteTeamsChannels() {
        firstLaunch().use { host ->
            val held = pushSdkQueue().size
            Onboarding.complete(host, listOf("Harborton Harbor Hawks", "Oak Hollow Owls"), "Oak Hollow Owls", true)
            // The expected set is one editorial tag plus four game-event tags for the favourite,
            // 9023; no tag names the followed Harborton Harbor Hawks.
            val tags = LocalStorage().notificationTags.orEmpty()
            assertEquals(
                setOf("firstpitch.milbxxx.event.editorial") +
                    listOf("start", "end", "pushscorechange", "pushleadchange").map { "firstpitch.milb.team_9023.event.game.$it" },
                tags
            )
            assertTrue(host.app.notificationsProvider.areSystemNotificationsEnabled())
            // The app replaces the device's tags in the push SDK: it asks for the tags the SDK holds,
            // then sends its own. The SDK holds its calls until its server (a fixed host, the app
            // id a placeholder) answers; its answer, no tags yet, is given here.
            val getTags = pushSdkQueue().drop(held).last { it.javaClass.name == "com.onesignal.OneSignal\$22" }
            (getTags.field("val\$getTagsHandler") as OneSignal.OSGetTagsHandler).tagsAvailable(JSONObject())
            // Once that handler has run, the app's send-tags call is held as OneSignal$19; its
            // keyValues field is the JSON the app handed over.
            val sent = pushSdkQueue().last { it.javaClass.name == "com.onesignal.OneSignal\$19" }.field("val\$keyValues") as JSONObject
            File("target/screens/teams/notification-tags.txt").writeText("stored:\n" + tags.sorted().joinToString("\n") + "\nsent to the push SDK:\n$sent\n")
            // Every stored tag is sent with the value "true" and nothing else is sent, e.g. the
            // editorial tag maps to "true".
            assertEquals(tags.associateWith { "true" }, sent.keys().asSequence().associateWith(sent::getString))
        }
    }

    /** The calls the push SDK holds until its server's parameters arrive. */
    private fun pushSdkQueue(): List<Runnable> {
        // taskRemoteController is static, hence get(null); the queue of wrapped tasks is then read
        // from that OSTaskController instance.
        val controller = OneSignal::class.java.getDeclaredField("taskRemoteController").apply { isAccessible = true }.get(null)
        val queue = Class.forName("com.onesignal.OSTaskController").getDeclaredField("taskQueueWaitingForInit").apply { isAccessible = true }.get(controller)
        // Each queued entry wraps the actual call in innerTask; a null entry throws here.
        return (queue as Collection<*>).map { it!!.field("innerTask") as Runnable }
    }

    /**
     * getDeclaredField looks only in the receiver's own class, not its superclasses, and throws
     * NoSuchFieldException for an absent name.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun denyingNotificationsLeavesNoChannelSubscribed() {
        firstLaunch().use { host ->
            Onboarding.complete(host, listOf("Harborton Harbor Hawks"), "Harborton Harbor Hawks", false)
            assertEquals(R.id.destination_home_flow, host.navController.currentDestination?.id)
            // Denying leaves no stored tags at all, not even the editorial one.
            assertEquals(emptySet<String>(), LocalStorage().notificationTags.orEmpty())
            assertFalse(host.app.notificationsProvider.areSystemNotificationsEnabled())
        }
    }
}
