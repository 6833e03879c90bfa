/*
 * Runs the team pickers of onboarding and My Teams through the app's screens, with the app's
 * profile_api_base_url pointed at a ProfileServer, and checks where the picks end up. When the
 * user is signed out, the picks go to LocalStorage. When the user is signed in, they go to the
 * profile that the ProfileServer stores. In the signed-in tests, the ProfileServer turns each
 * access token into an account uid through the SignInHost's IdentityServer, so an account must be
 * added to both servers before signInToOnboarding logs in. The ProfileServer logs every request,
 * and the tests read that log to show what was read or sent.
 */
package com.dalrira.milb.domain.profile

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.identity.IdentityServer
import stubs.atbat.ProfileServer

/**
 * J30: the favourite and followed teams a user picks (onboarding, My Teams) go to the profile
 * service when signed in, and stay on the device when not. The app reaches the profile stand-in through its
 * profile_api_base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
class ProfileSyncTest {

    @Test
    fun signedOutPicksStayOnTheDevice() {
        // The profile server is opened outside the app host, so its base URL exists before the
        // host's config is written, and it is closed only after the host.
        ProfileServer().use { profile ->
            AppStartHost().use { host ->
                host.config[ConfigValue.PROFILE_API_BASE_URL.key] = profile.baseUrl + "api/v1/"
                host.server.teams = Onboarding.serverCatalogue()
                // Two teams are followed and one of them is made the favourite.
                Onboarding.onboard(host, listOf("Harborton Harbor Hawks", "Oak Hollow Owls"), "Oak Hollow Owls")
                assertEquals("9023", LocalStorage().primaryFavoriteMilb)
                // The favourite is kept apart from the followed list: of the two picks, the one
                // made favourite is stored as primaryFavoriteMilb, which leaves one followed id.
                assertEquals(listOf("9011"), LocalStorage().followedMilbTeams)
                // An empty request log shows that a signed-out user sends nothing to the profile
                // service, not even a read.
                assertEquals(emptyList<String>(), profile.requests.toList())
            }
        }
    }

    @Test
    fun signedInPicksGoToTheProfileService() {
        SignInHost().use { s ->
            s.identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
            // The profile stand-in knows the users of the sign-in stand-in's access tokens.
            ProfileServer { token -> s.identity.accountOf(token)?.uid }.use { profile ->
                profile.addAccount("00u1", mapOf("primaryFavorite" to 9002))
                val host = s.host
                // The account's existing primaryFavorite must be in place before this call,
                // because the profile read after sign-in decides which affiliates the Suggested
                // tab offers.
                signInToOnboarding(s, profile)
                // Suggested opens first: the affiliates of the account's favourite top-level club.
                Screen.find(host, R.id.team_picker_suggested_teams_recycler)
                Onboarding.awaitCatalogue(host)
                // recordWhen returns the screen text once the heading appears, and that text also
                // serves as the failure message of the assertion below.
                val suggested = Screen.recordWhen(host, "signed-in-1-suggested") { it.contains("Affiliates of the Summit City Peaks") }
                assertTrue(suggested, suggested.contains("Affiliates of the Summit City Peaks"))
                listOf("Cedar Falls Cyclones", "Granite Bay Gulls", "Oak Hollow Owls", "Willow Creek Wolves").forEach {
                    assertTrue(it, Screen.textOf(host, R.id.team_picker_suggested_teams_recycler).contains(it))
                }
                // Two teams are picked from Suggested and one from All, which makes three followed
                // picks in all.
                Screen.tapText(host, "Cedar Falls Cyclones")
                Screen.tapText(host, "Granite Bay Gulls")
                Onboarding.tab(host, "All")
                Screen.tapText(host, "Harborton Harbor Hawks")
                Screen.tap(host, R.id.team_picker_next_button)
                // On the favourite picker, one of the followed picks is chosen as the favourite.
                Screen.tapText(host, "Granite Bay Gulls")
                Screen.tap(host, R.id.onboarding_favorite_picker_team_next_button)
                Onboarding.answerNotifications(host, true)
                // Waits for both Home and a saved followedTeamsMiLB, because the save can finish
                // after the navigation does.
                host.runUntil(15_000) { host.navController.currentDestination?.id == R.id.destination_home_flow && profile.profile("00u1").has("followedTeamsMiLB") }
                Screen.record(host, "signed-in-2-home")
                val stored = profile.profile("00u1")
                assertEquals(9022, stored.getInt("primaryFavoriteMiLB"))
                // Three followed picks minus the favourite leave two ids. They are compared as a
                // set, so their order does not matter.
                assertEquals(setOf(9021, 9011), stored.getJSONArray("followedTeamsMiLB").let { a -> (0 until a.length()).map(a::getInt).toSet() })
                // The primaryFavorite field that was already in the profile is still there, so the
                // save leaves it alone.
                assertEquals(9002, stored.getInt("primaryFavorite"))
                // The first request is a GET of selected attributes, so the profile is read before
                // anything is written.
                assertTrue(profile.requests.first().startsWith("GET attributes="))

                // My Teams saves an edit to the profile too.
                Screen.tap(host, R.id.destination_more_flow)
                // Goes from More to settings, then to My Teams, where a followed team is removed
                // and the removal is confirmed.
                Screen.tap(host, R.id.more_settings)
                Screen.tapText(host, "My Teams")
                Screen.tap(host, R.id.my_teams_edit_button)
                Screen.tapInRow(host, "Harborton Harbor Hawks", R.id.my_teams_remove_team_button)
                Screen.tapText(host, "Remove")
                Screen.tap(host, R.id.my_teams_submit_button)
                // Waits until the stored followed list has shrunk from two ids to one.
                host.runUntil(15_000) { profile.profile("00u1").getJSONArray("followedTeamsMiLB").length() == 1 }
                Screen.record(host, "signed-in-3-my-teams-saved")
                assertEquals(9021, profile.profile("00u1").getJSONArray("followedTeamsMiLB").getInt(0))
            }
        }
    }

    @Test
    fun aProfileWithAnEmptyDoNotSellStillLoads() {
        SignInHost().use { s ->
            s.identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
            ProfileServer { token -> s.identity.accountOf(token)?.uid }.use { profile ->
                profile.addAccount("00u1", mapOf("primaryFavorite" to 9002, "doNotSell" to ""))
                val host = s.host
                signInToOnboarding(s, profile)
                // The profile's favourite top-level club is read: its affiliates are suggested.
                Screen.find(host, R.id.team_picker_suggested_teams_recycler)
                Onboarding.awaitCatalogue(host)
                val suggested = Screen.recordWhen(host, "signed-in-empty-do-not-sell") { it.contains("Affiliates of the Summit City Peaks") }
                assertTrue(suggested, suggested.contains("Affiliates of the Summit City Peaks"))
            }
        }
    }

    @Test
    fun picksTheProfileServiceRefusesCanBeSentAgain() {
        SignInHost().use { s ->
            s.identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
            // The token lambda reads this captured flag on every request, so the test can switch
            // refusals on and off in the middle of the flow.
            var refusing = false
            // While refusing, the profile stand-in knows no account of the token: it answers 401.
            ProfileServer { token -> s.identity.accountOf(token)?.uid?.takeUnless { refusing } }.use { profile ->
                val host = s.host
                signInToOnboarding(s, profile)
                Onboarding.awaitCatalogue(host)
                Onboarding.tab(host, "All")
                Screen.tapText(host, "Harborton Harbor Hawks")
                // Refusals are switched on after the pick is made and before Next is pressed, so
                // only the save is refused.
                refusing = true
                Screen.tap(host, R.id.team_picker_next_button)
                // This is a lambda, so each call checks the views that are on screen at that
                // moment.
                val nextShown = { Screen.views(host).any { it.id == R.id.team_picker_next_button } }
                // A recorded POST together with a Next button still on screen shows that the
                // refused save kept the user on the picker.
                host.runUntil(15_000) { profile.requests.any { it.startsWith("POST") } && nextShown() }
                Screen.record(host, "signed-in-refused")
                assertTrue(Screen.text(host), nextShown())

                refusing = false
                // With refusals off, pressing Next again reaches the favourite picker.
                Screen.tap(host, R.id.team_picker_next_button)
                Screen.find(host, R.id.onboarding_favorite_picker_team_next_button)
            }
        }
    }

    /** From a first launch through sign-in with the profile service at [profile], to onboarding. */
    private fun signInToOnboarding(s: SignInHost, profile: ProfileServer) {
        // The config and catalogue are set before launch, so the first screens already use them.
        s.host.config[ConfigValue.PROFILE_API_BASE_URL.key] = profile.baseUrl + "api/v1/"
        s.host.server.teams = Onboarding.serverCatalogue()
        s.launch()
        s.tap(R.id.promote_feature_get_started_button)
        s.waitFor(R.id.destination_welcome_flow)
        s.tap(R.id.welcome_login_button)
        s.waitFor(R.id.destination_login_flow)
        s.type(R.id.login_input_email, "fan@example.com")
        s.type(R.id.login_input_password, "Secret-123")
        s.tap(R.id.login_submit_button)
        // Waits 30 s here instead of waitFor's default of 15 s.
        s.waitFor(R.id.destination_onboarding_flow, 30_000)
    }
}
