/*
 * Drives the home team page under Robolectric in a fixed 411×891 dp window with native graphics.
 * Each test builds a HomeTeamPage with options (old or redesigned scoreboard, whether the logo
 * host answers, whether a game is live, how many halves a live game lasts) and sets any extra fake
 * stats data before start(). It then reads the texts of one screen section, taps as a user would,
 * and asserts on the navigation destination, the URL handed to the browser, or what the fake
 * servers recorded. Waits use host.runUntil with a condition and a time limit, and are usually
 * followed by an assertion of the same condition so a wait that runs out fails there.
 */
package com.dalrira.milb.ui.home

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.ui.home.HomeTeamPage.Companion.HOME
import com.dalrira.milb.ui.home.scoreboard.ScoreboardAction
import com.dalrira.milb.ui.onboarding.Screen
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J14-J20: the home team page from the app's start with the home team chosen, each section read
 * from the screen and tapped as a user does (screens in target/screens/teams/home-*).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTeamPageTest {

    /**
     * Checks the redesigned header: the team name in the collapsing label, the logo drawn from
     * SVG, the logo request path for team HOME, and the schedule card opening the in-app web view.
     */
    @Test
    fun headerShowsTheHomeTeamWithItsLogo() {
        HomeTeamPage(redesign = true).use { page ->
            page.start().record("home-header")
            // Read right after start() with no wait, so the label must already be set once start()
            // returns.
            assertEquals("Harborton Harbor Hawks", page.host.activity.findViewById<TextView>(R.id.teampage_collapsing_label).text)
            // The logo is the SVG the logo host serves, drawn as a picture.
            page.host.runUntil(30_000) { page.logo.drawable is PictureDrawable }
            assertTrue(page.logo.drawable is PictureDrawable)
            // The server's request log shows the logo was actually fetched from the cap-logo path
            // of team HOME, not only that some picture was drawn.
            assertTrue(page.host.server.requests.contains("/league-photos/image/upload/v1/team/$HOME/logo/cap/light/current"))
            // The schedule card opens the team's schedule page in the web view.
            page.host.activity.findViewById<android.view.View>(R.id.schedule_button).performClick()
            // Navigation after the click is not immediate, so the destination is polled for up to
            // 5 s before it is asserted.
            page.host.runUntil(5_000) { page.host.navController.currentDestination?.id == R.id.webview_fragment_flow }
            assertEquals(R.id.webview_fragment_flow, page.host.navController.currentDestination?.id)
            // The page address travels as the "url" argument of the new back stack entry.
            assertEquals("https://www.velvebex.com/app-firstpitch/harborton/schedule", page.host.navController.currentBackStackEntry?.arguments?.getString("url"))
        }
    }

    @Test
    fun oldScoreboardShowsTheGamesAroundTodayAndFollowsTheLiveOne() {
        // Old scoreboard: the date picker must hold the final, the live game and a scheduled start
        // time, and the live game's inning text must move on by itself.
        HomeTeamPage(redesign = false).use { page ->
            page.start().record("home-scoreboard-old")
            val tabs = page.texts(page.section(R.id.team_scoreboard_snapshot_date_picker))
            // A final (won 4-2 away), the live game, two scheduled evening games.
            assertTrue(tabs.toString(), tabs.containsAll(listOf("W 4-2", "Live", "7:05 PM")))
            // first { } throws if no text starts with "Top" or "Bottom", so the live game must
            // already show its half-inning here.
            val pager = page.section(R.id.scoreboard_view_pager)
            val inning = page.texts(pager).first { it.startsWith("Top") || it.startsWith("Bottom") }
            // Unlike inning, which is a snapshot, this lambda re-reads the pager each time the
            // wait checks it.
            val current = { page.texts(pager).first { it.startsWith("Top") || it.startsWith("Bottom") } }
            // Waits up to 30 s for the fake live game to advance to a different half-inning text.
            page.host.runUntil(30_000) { current() != inning }
            page.record("home-scoreboard-old-next")
            assertNotEquals(inning, current())
        }
    }

    /** The batter at the plate has no game log before his first at-bat today: the live game still shows him. */
    @Test
    fun oldScoreboardShowsABatterWithNoGameLogYet() {
        // Batter stats here carry only one hitting group of type statsSingleSeason with an average
        // and no game log, and they must be set before start() so the first load sees them.
        HomeTeamPage(redesign = false).use { page ->
            page.stats.batters[103] = JSONObject().put("id", 660001).put("lastName", "Quill").put("stats", JSONArray().put(JSONObject()
                .put("group", JSONObject().put("displayName", "hitting")).put("type", JSONObject().put("displayName", "statsSingleSeason"))
                .put("stats", JSONObject().put("avg", ".275"))))
            page.start()
            val pager = page.section(R.id.scoreboard_view_pager)
            // The name may arrive after the first layout, so the pager is polled before the
            // assertion.
            page.host.runUntil(10_000) { "Quill" in page.texts(pager) }
            assertTrue(page.texts(pager).toString(), "Quill" in page.texts(pager))
        }
    }

    @Test
    fun redesignedScoreboardShowsTheGamesAroundTodayAndFollowsTheLiveOne() {
        // Redesigned scoreboard: a W-prefixed final, a 7:05 PM start and an upper-case TOP/BOTTOM
        // inning must all show, and the live score must change.
        HomeTeamPage(redesign = true).use { page ->
            page.start().record("home-scoreboard-new")
            val board = page.section(R.id.home_screen_scoreboard_redesign)
            val texts = page.texts(board)
            assertTrue(texts.toString(), texts.any { it.startsWith("W ") } && texts.contains("7:05 PM"))
            assertTrue(texts.toString(), texts.any { it.startsWith("TOP") || it.startsWith("BOTTOM") })
            // Each score is the text right after a team's name, e.g. texts [..., "Millbrook Mill
            // Mules", "3", "Harborton Harbor Hawks", "5", ...] give the pair ("3", "5"); the pair
            // changes when either side scores.
            val score = { page.texts(board).let { it[it.indexOf("Millbrook Mill Mules") + 1] to it[it.indexOf("Harborton Harbor Hawks") + 1] } }
            val before = score()
            page.host.runUntil(30_000) { score() != before }
            page.record("home-scoreboard-new-next")
            assertNotEquals(before, score())
        }
    }

    @Test
    fun upcomingHomeGamesShowTheirPromotionCountAndSeeAllOpensTheTicketsPage() {
        // Upcoming section: three home games shown by opponent name, their promotion counts in
        // order, and the See all link.
        HomeTeamPage(redesign = true).use { page ->
            page.start().record("home-upcoming")
            val upcoming = page.texts(page.section(R.id.home_screen_upcoming_section))
            // The home games ahead: two with promotions, one without; the away game is left out.
            assertEquals(3, upcoming.count { it == "Millbrook" })
            // A list compare, so both the order and the singular "1 promotion" wording matter.
            assertEquals(listOf("2 promotions", "1 promotion"), upcoming.filter { it.contains("promotion") })
            page.tap("See all")
            assertEquals("https://www.velvebex.com/app-firstpitch/harborton/tickets", page.browserUrl())
        }
    }

    @Test
    fun aTeamWithNoUpcomingGamesShowsNoUpcomingSection() {
        // logosUp = false keeps the logo host from answering, which the end of this test relies
        // on.
        HomeTeamPage(redesign = true, logosUp = false).use { page ->
            page.start()
            // The user changes the home team in the home-team sheet from the header.
            page.host.activity.findViewById<android.view.View>(R.id.teampage_collapsing_toolbar).performClick()
            // Lets the home-team sheet open before its entry is tapped.
            page.host.idle(1_000)
            Screen.tapText(page.host, "Lakeview Lake Loons")
            page.host.runUntil(30_000) { page.host.activity.findViewById<TextView>(R.id.teampage_collapsing_label).text == "Lakeview Lake Loons" }
            // logoRequest is null until a load starts, and ?.isRunning == false is false while it
            // is null, so this wait covers both the request's creation and its end.
            page.host.runUntil(30_000) { page.texts(page.section(R.id.home_screen_upcoming_section)).isEmpty() && page.logoRequest?.isRunning == false }
            page.record("home-upcoming-empty")
            assertEquals("Lakeview Lake Loons", page.host.activity.findViewById<TextView>(R.id.teampage_collapsing_label).text)
            assertTrue(page.texts(page.section(R.id.home_screen_upcoming_section)).isEmpty())
            // The logo host does not answer: the load fails and the header shows the placeholder shape.
            assertFalse(page.logoRequest!!.isComplete)
            assertTrue(page.logo.drawable is GradientDrawable)
        }
    }

    @Test
    fun upcomingGameDetailsShowTheGameAndItsPromotionsAndSellTickets() {
        // Tapping the "2 promotions" row opens that game's details, which list both promotions and
        // the park.
        HomeTeamPage(redesign = true).use { page ->
            page.start()
            page.tap("2 promotions")
            assertEquals(R.id.destination_upcoming_game_details, page.host.navController.currentDestination?.id)
            page.record("home-upcoming-details")
            val details = page.texts()
            assertTrue(details.toString(), details.containsAll(listOf("Cap night: Giveaway", "Fireworks: Giveaway", "Harborton Park")))
            page.tap("Buy tickets")
            // The ticket link ends in game 104, so the two-promotion row belongs to game 104.
            assertEquals("https://tickets.example/$HOME/104", page.browserUrl())
        }
    }

    @Test
    fun insiderArticlesOpenInTheBrowser() {
        // Insider section: the heading names the team's insider, two cards are laid out, and
        // tapping the second opens its article in the browser.
        HomeTeamPage(redesign = true).use { page ->
            page.start()
            val insider = page.section(R.id.home_screen_insider_section)
            val cards = page.host.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.insider_recycler_view)
            assertEquals("Harbor Hawks Insider", page.texts(insider).first())
            // childCount counts laid-out card views, so both cards must fit on screen at this
            // point.
            assertEquals(2, cards.childCount)
            page.scrollTo(R.id.home_screen_insider_section)
            page.record("home-insider")
            cards.getChildAt(1).performClick()
            page.host.idle(500)
            assertEquals("https://news.example/hawks/new-skipper", page.browserUrl())
        }
    }

    @Test
    fun socialIconsOpenTheTeamsAccounts() {
        // Each clickable in the social section is tapped in turn, and the browser URL it produces
        // is collected.
        HomeTeamPage(redesign = true).use { page ->
            page.start()
            val socials = page.section(R.id.home_screen_social_section)
            assertEquals("Follow the Harbor Hawks", page.texts(socials).first())
            page.scrollTo(R.id.home_screen_social_section)
            page.record("home-socials")
            val urls = page.clickables(socials).map { icon ->
                page.tap(icon)
                page.host.idle(500)
                page.browserUrl()
            }
            // Compared as a set, so the order of the icons does not matter.
            assertEquals(setOf("https://x.com/hbhawks", "https://www.instagram.com/hbhawks.ig", "https://www.youtube.com/@hbhawks"), urls.toSet())
        }
    }

    /** The stats API's teams route answers an object holding the teams list; the app's call lists those teams. */
    @Test
    fun statsApiTeamsListTheTeamsOfTheTeamsRoute() {
        // Calls the stats service directly after start() and checks that the teams route yields
        // the three fake teams by name.
        HomeTeamPage(redesign = true).use { page ->
            page.start()
            // blockingFirst() takes the first emission and blocks until it arrives.
            val teams = StatsApiService().getTeams("11,12,13,14", "").blockingFirst()
            assertEquals(setOf("Harborton Harbor Hawks", "Millbrook Mill Mules", "Lakeview Lake Loons"), teams.map { it.name }.toSet())
        }
    }

    /** The ribbon holds the last game before today and the next three; flip time picks yesterday's or the next one. */
    @Test
    fun scoreboardSetOfFourGamesAndTheFlipTime() {
        // With no live game, calls the four-game use case for HOME at a chosen instant, with
        // season "2025" and 30 as its last argument.
        HomeTeamPage(redesign = true, liveGame = false).use { page ->
            page.start()
            val useCase = page.host.app.getScoreboardSetOfFourGamesUseCase
            val yesterdaysGame = page.evening(-1)
            val set = { now: ZonedDateTime, pastFlip: Boolean ->
                runBlocking { useCase("$HOME", now.toLocalDate().toString(), "2025", now, pastFlip, 30).first() }
            }
            // The morning after yesterday's game, in UTC days as the use case counts them.
            val morning = yesterdaysGame.plusSeconds(86_400).atZone(HomeTeamPage.ZONE)
            // The morning after game 102: before the flip the set is 102–105 and index 0
            // (yesterday's final) is preselected.
            val beforeFlip = set(morning, false)
            assertEquals(listOf("102", "103", "104", "105"), beforeFlip.games.map { it.gamePK })
            assertEquals(0, beforeFlip.preselectedGameIndex)
            // Past the flip the same set preselects index 1, game 103, the next game.
            assertEquals(1, set(morning, true).preselectedGameIndex)
        }
    }

    /** With fewer finished games than the ribbon has room for, the next game or the latest final is still the one picked. */
    @Test
    fun scoreboardSetWithFewFinishedGamesPicksTheNextOrLatestGame() {
        // Adds a fourth team and three games before start(), so each team has fewer finished games
        // than the ribbon's four slots.
        HomeTeamPage(redesign = true, liveGame = false).use { page ->
            // Lakeview: one final and two games ahead; Pine Ridge: that final only.
            val pineRidge = 9014
            page.stats.addTeam(pineRidge, "Pine Ridge Pines", "Pine Ridge", "PRP")
            page.stats.addTeamGame(201, page.evening(-1), pineRidge, HomeTeamPage.LAKEVIEW, "F", 2, 3)
            page.stats.addTeamGame(202, page.evening(1), HomeTeamPage.AWAY, HomeTeamPage.LAKEVIEW)
            page.stats.addTeamGame(203, page.evening(2), HomeTeamPage.LAKEVIEW, HomeTeamPage.AWAY)
            page.start()
            val now = ZonedDateTime.now(HomeTeamPage.ZONE)
            // Every call passes pastFlip = true and the current time.
            val set = { teamId: Int -> runBlocking { page.host.app.getScoreboardSetOfFourGamesUseCase("$teamId", now.toLocalDate().toString(), "2025", now, true, 30).first() } }
            val lakeview = set(HomeTeamPage.LAKEVIEW)
            assertEquals(listOf("201", "202", "203"), lakeview.games.map { it.gamePK })
            // The set is 201, 202 and 203; index 1 is game 202, the next game after the one final.
            assertEquals(1, lakeview.preselectedGameIndex)
            val finalOnly = set(pineRidge)
            assertEquals(listOf("201"), finalOnly.games.map { it.gamePK })
            // Pine Ridge has only final 201, so it is both the whole set and the pick at index 0.
            assertEquals(0, finalOnly.preselectedGameIndex)
        }
    }

    /** Each schedule the live game is in moves it on: it ends only if the app keeps asking, and then asks no more. */
    private fun pollsOnlyWhileAGameIsLive(redesign: Boolean) {
        // liveHalvesToFinal = 6 lets the live game reach final after a few polls, and only if the
        // app keeps polling.
        HomeTeamPage(redesign = redesign, liveHalvesToFinal = 6).use { page ->
            page.start()
            page.host.runUntil(60_000) { page.stats.gameState(103) == "F" }
            assertEquals("F", page.stats.gameState(103))
            // Gives any request already under way time to land before the count is taken.
            page.host.idle(2_500)
            val afterFinal = page.stats.teamRequests.size
            page.host.idle(5_000)
            // No team request in the next 5 s means polling stopped once game 103 was final.
            assertEquals(afterFinal, page.stats.teamRequests.size)
        }
    }

    /**
     * The same check with the old scoreboard.
     */
    @Test
    fun oldScoreboardPollsOnlyWhileAGameIsLive() = pollsOnlyWhileAGameIsLive(redesign = false)

    /**
     * The same check with the redesigned scoreboard.
     */
    @Test
    fun redesignedScoreboardPollsOnlyWhileAGameIsLive() = pollsOnlyWhileAGameIsLive(redesign = true)

    @Test
    fun redesignedScoreboardButtonsFollowTheGameState() {
        // Redesigned scoreboard: the action buttons for each tab follow the game's state, and
        // Tickets opens the web view.
        HomeTeamPage(redesign = true).use { page ->
            page.start()
            val board = page.section(R.id.home_screen_scoreboard_redesign)
            // Kotlin's List supports destructuring up to five components, which matches these five
            // labels.
            val (preview, tickets, gameday, box, tv) = listOf(R.string.scoreboard_action_preview_text, R.string.scoreboard_action_tickets_text,
                R.string.scoreboard_action_gameday_text, R.string.scoreboard_action_box_text, R.string.scoreboard_action_tv_text).map(page.host.app::getString)
            // Assumes the date tabs are the board's first clickables in order, so index 0, 1 and 2
            // are the final, live and scheduled games.
            val actions = { tab: Int ->
                page.tap(page.clickables(board)[tab])
                page.host.idle(1_000)
                page.texts(board).filter { it in listOf(preview, tickets, gameday, box, tv) }
            }
            // Final game: gameday, TV and box score, in screen order.
            assertEquals(listOf(gameday, tv, box), actions(0))
            // Live game: no box score yet.
            assertEquals(listOf(gameday, tv), actions(1))
            // Scheduled game: only preview and tickets.
            assertEquals(listOf(preview, tickets), actions(2))
            page.tap(tickets, board)
            assertEquals(R.id.webview_fragment_flow, page.host.navController.currentDestination?.id)
        }
    }

    @Test
    fun oldScoreboardShowsAProbablePitcherWithoutPitchingStats() {
        // A probable pitcher for game 104 with no pitching stats is set before start(), and the
        // old scoreboard must still show his last name on the third date.
        HomeTeamPage(redesign = false).use { page ->
            page.stats.setProbablePitcher(104, "Sam Fielder")
            page.start()
            page.host.activity.findViewById<android.view.View>(R.id.third_date).performClick()
            page.host.idle(1_000)
            val texts = page.texts(page.section(R.id.scoreboard_view_pager))
            page.record("home-scoreboard-old-probable")
            assertTrue(texts.toString(), "Fielder" in texts)
        }
    }

    @Test
    fun oldScoreboardButtonsFollowTheGameState() {
        // The old scoreboard's buttons per date tab, matched against every ScoreboardAction
        // display name.
        HomeTeamPage(redesign = false).use { page ->
            page.start()
            val pager = page.section(R.id.scoreboard_view_pager)
            val actions = { tab: Int ->
                page.host.activity.findViewById<android.view.View>(tab).performClick()
                page.host.idle(1_000)
                page.texts(pager).filter { text -> ScoreboardAction.entries.any { it.displayName == text } }
            }
            val (preview, tickets, gameday, box) = listOf(ScoreboardAction.Preview, ScoreboardAction.Tickets, ScoreboardAction.Gameday, ScoreboardAction.Box).map { it.displayName }
            // Final game: gameday and box score; the live game adds no box score, and the
            // scheduled game shows preview and tickets.
            assertEquals(listOf(gameday, box), actions(R.id.first_date))
            assertEquals(listOf(gameday), actions(R.id.second_date))
            assertEquals(listOf(preview, tickets), actions(R.id.third_date))
            page.tap(tickets, pager)
            // The old scoreboard's tickets button goes to the browser, with the game number 104 in
            // the URL fragment.
            assertEquals("https://www.league-site.example/harborton/tickets/single-game-tickets#game=104", page.browserUrl())
        }
    }
}
