/*
 * Runs the My Teams screen of Settings in the app under Robolectric for a signed-out user. It
 * checks both the screen text and what LocalStorage and the profile then hold. The first test
 * onboards with three teams through the Onboarding helper. It then removes a followed team,
 * changes the favourite, saves, and follows one more through the team picker. The second starts
 * with onboarding marked done and no teams. Screen texts are compared after dropping the first
 * line of recordWhen's result, the bracketed screen name Screen.record puts there.
 */
package com.dalrira.milb.ui.settings.myteams

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J31: My Teams, reached from the app's More tab and Settings, by a user who skipped signing in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
class MyTeamsTest {

    @Test
    fun myTeamsRemovesAFollowedTeamChangesTheFavouriteAndFollowsMore() {
        AppStartHost().use { host ->
            host.server.teams = Onboarding.serverCatalogue()
            Onboarding.onboard(host, listOf("Harborton Harbor Hawks", "Oak Hollow Owls", "Cedar Falls Cyclones"), "Oak Hollow Owls")
            Screen.tap(host, R.id.destination_more_flow)
            Screen.tap(host, R.id.more_settings)
            Screen.tapText(host, "My Teams")
            val listed = "My Teams\nFavorite team\nOak Hollow Owls\nFollowed teams\nCedar Falls Cyclones\nHarborton Harbor Hawks\nEdit\nFollow more teams"
            // The favourite is listed apart from the followed teams, which show here in
            // alphabetical order.
            assertEquals(listed, Screen.recordWhen(host, "my-teams-1") { it == listed }.substringAfter("\n"))
            Screen.tap(host, R.id.my_teams_edit_button)
            Screen.tapInRow(host, "Harborton Harbor Hawks", R.id.my_teams_remove_team_button)
            Screen.recordWhen(host, "my-teams-2-confirm-remove") { it.contains("Stop following Harborton Harbor Hawks?") }
            // Confirming in the dialog removes Harborton Harbor Hawks, leaving Oak Hollow Owls and
            // Cedar Falls Cyclones.
            Screen.tapText(host, "Remove")
            Screen.tapText(host, "Change favorite team")
            // The sheet offers the remaining followed teams; the wait ends once Cedar Falls
            // Cyclones shows last, unchecked.
            Screen.recordWhen(host, "my-teams-3-favourite-sheet") { it.endsWith("Cedar Falls Cyclones\n[ ] ") }
            Screen.tapText(host, "Cedar Falls Cyclones")
            Screen.tap(host, R.id.my_teams_submit_button)
            val saved = "My Teams\nFavorite team\nCedar Falls Cyclones\nFollowed teams\nOak Hollow Owls\nEdit\nFollow more teams"
            // After saving, Oak Hollow Owls, the old favourite, moves to the followed teams.
            assertEquals(saved, Screen.recordWhen(host, "my-teams-4-saved") { it == saved }.substringAfter("\n"))
            // Signed out, the teams are kept on the device; the new favourite is the home team.
            assertEquals("9021", LocalStorage().primaryFavoriteMilb)
            // The followed list excludes the new favourite, 9021.
            assertEquals(listOf("9023"), LocalStorage().followedMilbTeams)
            assertEquals("9021", host.app.profileProvider.homeTeamId)

            // A second tap on the submit button leads on to the team picker used to follow more
            // teams.
            Screen.tap(host, R.id.my_teams_submit_button)
            Onboarding.tab(host, "All")
            Screen.tapText(host, "Granite Bay Gulls")
            Screen.tap(host, R.id.team_picker_next_button)
            val more = "My Teams\nFavorite team\nCedar Falls Cyclones\nFollowed teams\nGranite Bay Gulls\nOak Hollow Owls\nEdit\nFollow more teams"
            assertEquals(more, Screen.recordWhen(host, "my-teams-5-followed-more") { it == more }.substringAfter("\n"))
            // Granite Bay Gulls, 9022, is appended after the existing 9023.
            assertEquals(listOf("9023", "9022"), LocalStorage().followedMilbTeams)
        }
    }

    @Test
    fun myTeamsWithNoTeamsSaysSo() {
        AppStartHost().use { host ->
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            host.launch()
            Screen.tap(host, R.id.destination_more_flow)
            Screen.tap(host, R.id.more_settings)
            Screen.tapText(host, "My Teams")
            val empty = "My Teams\nYou are not following any teams yet.\nEdit\nFollow more teams"
            assertEquals(empty, Screen.recordWhen(host, "my-teams-empty") { it == empty }.substringAfter("\n"))
        }
    }
}
