/*
 * Opens the team sheets from the home page's header and the News tab's header after onboarding
 * with three followed teams and Oak Hollow Owls as favourite. It picks another team in each and
 * checks the screen and the profile's home or news team id. onboarded sets the server catalogue
 * before onboarding runs.
 */
package com.dalrira.milb.ui.teampicker.dialog

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J21 (the home-team sheet of the home page's header) and the news-team sheet of the News tab's
 * header: each lists the favourite and followed teams and changes the team shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
class TeamSheetsTest {

    private fun onboarded() = AppStartHost().apply {
        server.teams = Onboarding.serverCatalogue()
        Onboarding.onboard(this, listOf("Harborton Harbor Hawks", "Oak Hollow Owls", "Cedar Falls Cyclones"), "Oak Hollow Owls")
    }

    @Test
    fun theHomeTeamSheetChangesTheTeamOfTheHomePage() {
        onboarded().use { host ->
            Screen.tap(host, R.id.teampage_collapsing_toolbar)
            val sheet = Screen.recordWhen(host, "home-sheet") { it.contains("Harborton Harbor Hawks\n[ ] ") }
            // The favourite heads the sheet, checked and with trailing spaces on its label, then
            // the other followed teams, unchecked.
            assertTrue(sheet, sheet.endsWith("Oak Hollow Owls   \n[x] \nCedar Falls Cyclones\n[ ] \nHarborton Harbor Hawks\n[ ] "))
            assertTrue(sheet, sheet.lines().contains("Choose a team"))
            Screen.tapText(host, "Cedar Falls Cyclones")
            // Waits for both the first tab label and the header, so the asserts below see a
            // settled page.
            val home = Screen.recordWhen(host, "home-after-sheet") { host.visibleTabs().firstOrNull() == "Cyclones" && it.lines().contains("Cedar Falls Cyclones") }
            assertTrue(home, home.lines().contains("Cedar Falls Cyclones"))
            assertEquals("9021", host.app.profileProvider.homeTeamId)
            assertEquals("Cyclones", host.visibleTabs().first())
        }
    }

    @Test
    fun theNewsTeamSheetChangesTheTeamOfTheNewsTab() {
        onboarded().use { host ->
            Screen.tap(host, R.id.destination_news_flow)
            // lines()[1] skips the screen-name line Screen.record puts first.
            assertTrue(Screen.recordWhen(host, "news") { it.startsWith("Oak Hollow News") }.lines()[1] == "Oak Hollow News")
            Screen.tap(host, R.id.webview_team_button)
            Screen.recordWhen(host, "news-sheet") { it.endsWith("Harborton Harbor Hawks\n[ ] ") }
            Screen.tapText(host, "Harborton Harbor Hawks")
            val news = Screen.recordWhen(host, "news-after-sheet") { it.startsWith("Harborton News") }
            assertTrue(news, news.lines()[1] == "Harborton News")
            // Harborton Harbor Hawks is 9011; only the news team changes.
            assertEquals("9011", host.app.profileProvider.newsTeamId)
            // The home team stays the favourite.
            assertEquals("9023", host.app.profileProvider.homeTeamId)
        }
    }
}
