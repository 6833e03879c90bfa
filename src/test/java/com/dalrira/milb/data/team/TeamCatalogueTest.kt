/*
 * Tests where the team list behind the team picker's All tab comes from. The sources are the stub
 * teams API, the teams.json cache that a refresh writes to the app's files dir, the bundled teams,
 * or a stub GraphQL service when the midfield flag and URL are in the host's config. allTab reads
 * what the picker shows by checking each known name against the screen, and cachedTeams reads the
 * club names from the cache file. midfield turns the server catalogue JSON into Team and
 * site-property nodes and answers the two queries the app sends.
 */
package com.dalrira.milb.data.team

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.league.SingletonHolder
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.graphql.GraphQLServer

/**
 * J35: the team catalogue the loading screen refreshes, from the teams API or, with the midfield
 * flag on, from the midfield GraphQL service; the bundled teams when the server fails. What a
 * user sees of it is the All tab of the team picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
class TeamCatalogueTest {

    /**
     * Names from the bundled catalogue; with every remote source down, these alone appear.
     */
    private val bundledMinorTeams = listOf("Harborton Harbor Hawks", "Lakeview Lake Loons", "Millbrook Mill Mules", "Prairieton Prairie Pups")
    /**
     * Names only the server catalogue has, so seeing them shows the server's or the cache's teams
     * were used.
     */
    private val serverOnlyMinorTeams = listOf("Cedar Falls Cyclones", "Granite Bay Gulls", "Oak Hollow Owls", "Willow Creek Wolves")

    /** The team names listed on the All tab, scrolled through from top to bottom. */
    private fun allTab(host: AppStartHost): List<String> {
        Onboarding.skipSignIn(host)
        Onboarding.tab(host, "All")
        Screen.record(host, "catalogue-all-tab")
        // Filtering the known names keeps the order of these two lists, not the screen's order, so
        // an unknown team on the tab never appears in the result.
        return (bundledMinorTeams + serverOnlyMinorTeams).filter { Screen.shows(host, it) }
    }

    /**
     * Null when no refresh has written the cache; otherwise the clubFullName of each array entry,
     * in file order.
     */
    private fun cachedTeams(host: AppStartHost): List<String>? = File(host.app.filesDir, "teams.json").takeIf { it.exists() }
        ?.let { JSONArray(it.readText()) }?.let { all -> (0 until all.length()).map { all.getJSONObject(it).getString("clubFullName") } }

    @Test
    fun theTeamsApiCatalogueReplacesTheBundledTeams() {
        // A new process has no league manager yet; the host's one process keeps the last test's.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(LeagueManager, null)
        // Both the instance and its creator are set back, so the holder builds a new LeagueManager
        // from the constructor on its next use.
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }.set(LeagueManager, ::LeagueManager)
        AppStartHost().use { host ->
            host.server.teams = Onboarding.serverCatalogue()
            host.launch()
            Onboarding.awaitCatalogue(host)
            // Eight names are checked on the tab, yet the cache must keep all 10 server entries.
            assertEquals(bundledMinorTeams + serverOnlyMinorTeams, allTab(host))
            assertTrue(host.server.requests.contains("/stitch/api/v1/teams"))
            assertEquals(10, cachedTeams(host)?.size)
            // The home page's league manager refreshes the leagues the same way.
            Onboarding.complete(host, listOf("Cedar Falls Cyclones"), "Cedar Falls Cyclones", true)
            // The leagues file appears only after onboarding completes, so the test polls for it
            // with a 30_000 limit before reading the request log.
            host.runUntil(30_000) { File(host.app.filesDir, "leagues.json").exists() }
            assertTrue(host.server.requests.contains("/stitch/api/v1/leagues"))
            assertTrue(File(host.app.filesDir, "leagues.json").exists())
        }
    }

    @Test
    fun withTheTeamsApiDownTheBundledTeamsAreUsed() {
        AppStartHost().use { host ->
            host.server.close()
            // Closing the stub server before launch makes the teams request fail from the first
            // try.
            host.launch()
            assertEquals(bundledMinorTeams, allTab(host))
            // A failed refresh leaves no cache file behind.
            assertEquals(null, cachedTeams(host))
        }
    }

    @Test
    fun withTheTeamsApiDownTheTeamsOfTheLastRefreshAreUsed() {
        AppStartHost().use { host ->
            // An earlier run's refresh left the server's teams in the cache file.
            File(host.app.filesDir, "teams.json").writeText(Onboarding.serverCatalogue())
            // With the cache written in advance and the server closed, the cached teams become the
            // catalogue, so the server-only names show.
            host.server.close()
            host.launch()
            assertEquals(bundledMinorTeams + serverOnlyMinorTeams, allTab(host))
        }
    }

    @Test
    fun theMidfieldFlagTakesTheCatalogueFromTheGraphQLService() {
        midfield(JSONArray(Onboarding.serverCatalogue())).use { graph ->
            AppStartHost().use { host ->
                host.config[ConfigValue.FEATURE_FLAG_MIDFIELD_ENABLED.key] = true
                // The app reaches the stub GraphQL service through this config URL, and the flag
                // set just above switches the refresh to it.
                host.config[ConfigValue.MIDFIELD_API_URL.key] = graph.url
                host.launch()
                Onboarding.awaitCatalogue(host)
                assertEquals(bundledMinorTeams + serverOnlyMinorTeams, allTab(host))
                // The teams API path is missing from the request log, so the flag replaced that
                // source instead of adding to it.
                assertFalse(host.server.requests.contains("/stitch/api/v1/teams"))
                assertEquals(10, cachedTeams(host)?.size)
            }
        }
    }

    @Test
    fun withTheGraphQLServiceDownTheBundledTeamsAreUsed() {
        // use closes the server right after its URL is read, so the app gets the address of a
        // service that no longer answers.
        val url = midfield(JSONArray()).use { it.url }
        AppStartHost().use { host ->
            host.config[ConfigValue.FEATURE_FLAG_MIDFIELD_ENABLED.key] = true
            host.config[ConfigValue.MIDFIELD_API_URL.key] = url
            host.launch()
            assertEquals(bundledMinorTeams, allTab(host))
            assertEquals(null, cachedTeams(host))
        }
    }

    /**
     * The midfield service holding [catalogue] as league teams of season 2025 (the bundled active
     * season) with their site properties (slug and colours).
     */
    private fun midfield(catalogue: JSONArray): GraphQLServer {
        // Each catalogue entry becomes one Team node and one site-properties node, both filled
        // from the same JSON fields.
        val teams = (0 until catalogue.length()).map { catalogue.getJSONObject(it) }
        // A GraphQL object as a map with __typename first, followed by the given fields.
        fun node(type: String, vararg fields: Pair<String, Any?>) = mapOf("__typename" to type, *fields)
        // The season 2025 and league MLB_MILB are what the query filter below matches; ids held as
        // strings in the catalogue are converted to Int.
        val graphTeams = teams.map { t: JSONObject ->
            node(
                "Team", "season" to 2025L, "leagues" to listOf("MLB_MILB"), "id" to t.getString("teamID").toInt(),
                "abbreviation" to t.getString("nameDisplayAbbrev"), "allStarStatus" to "N", "clubName" to t.getString("clubCommonName"),
                "teamName" to t.getString("clubCommonName"), "franchiseName" to t.getString("nameDisplayShort"), "name" to t.getString("clubFullName"),
                "fileCode" to t.getString("fileCode"), "teamCode" to t.getString("teamCode"), "parentOrgId" to t.getString("parentTeamID").toInt(),
                "division" to node("Division", "id" to "1", "abbreviation" to t.getString("divisionAbbrev"), "name" to t.getString("division")),
                "league" to node("League", "id" to t.getString("leagueId"), "abbreviation" to "", "name" to t.getString("league")),
                "sport" to node("Sport", "id" to t.getString("milbClassId"), "abbreviation" to "", "code" to t.getString("milbClassCode")),
                "venue" to node("Venue", "name" to t.getString("field"))
            )
        }
        // Team colours go under json.properties.firstPitch as primary and secondary, tied to the
        // team by teamId and slug.
        val properties = teams.map { t: JSONObject ->
            node(
                "CF_SiteProperties", "internalName" to t.getString("slug"), "slug" to t.getString("slug"),
                "team" to node("CF_Team", "teamId" to t.getString("teamID"), "name" to t.getString("clubFullName")),
                "json" to mapOf("properties" to mapOf("firstPitch" to mapOf("primary" to t.getString("primary"), "secondary" to t.getString("secondary"))))
            )
        }
        // getTeamsByLeagueListId returns the teams whose league list holds the id argument and
        // whose season equals the season argument, e.g. MLB_MILB with 2025 returns all of them.
        // sitePropertiesCollection returns the first limit nodes, with limit read as a Long. With
        // an empty catalogue, both return empty lists.
        return GraphQLServer(
            query = mapOf(
                "getTeamsByLeagueListId" to { args: Map<String, Any?> ->
                    graphTeams.filter { args["id"] in (it["leagues"] as List<*>) && it["season"] == args["season"] }
                },
                "sitePropertiesCollection" to { args: Map<String, Any?> ->
                    node("CF_SitePropertiesCollection", "items" to properties.take((args["limit"] as Long).toInt()))
                }
            )
        )
    }
}
