package apollo

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import public_.config.MidfieldEnvironment
import public_.error.TeamsQueryError
import public_.output.TeamsQueryResult
import servers.graphql.GraphQLServer

@RunWith(RobolectricTestRunner::class)
class MiLBApolloMidfieldClientTest {

    /**
     * One minor-league club whose parent org is 139 and which has full division, league, sport and
     * venue data, then that parent club, whose sport code is "mlb" and which carries only a few
     * fields; both share the league list and season, so one query returns both in list order.
     */
    private val teams = listOf(
        mapOf(
            "__typename" to "Team", "season" to 2025L, "leagues" to listOf("MLB_MILB"),
            "id" to 234, "abbreviation" to "HBH", "allStarStatus" to "N", "clubName" to "Harbor Hawks",
            "teamName" to "Harbor Hawks", "franchiseName" to "Harborton", "name" to "Harborton Harbor Hawks", "fileCode" to "t234",
            "teamCode" to "hbh", "parentOrgId" to 139, "parentOrgName" to "Riverside Rivets",
            "division" to mapOf("__typename" to "Division", "id" to "224", "abbreviation" to "CL E", "name" to "Coastal League East"),
            "league" to mapOf("__typename" to "League", "id" to "117", "abbreviation" to "CL", "name" to "Coastal League"),
            "sport" to mapOf("__typename" to "Sport", "id" to "11", "abbreviation" to "AAA", "code" to "aaa"),
            "venue" to mapOf("__typename" to "Venue", "name" to "Harbor Park")
        ),
        mapOf(
            "__typename" to "Team", "season" to 2025L, "leagues" to listOf("MLB_MILB"),
            "id" to 139, "abbreviation" to "RVT", "allStarStatus" to "N", "clubName" to "Rivets", "name" to "Riverside Rivets",
            "sport" to mapOf("__typename" to "Sport", "id" to "1", "abbreviation" to "TOP", "code" to "mlb")
        )
    )

    /**
     * The first entry is tied to team 234 and holds colors nested under
     * json.properties.firstPitch; the second has a null team, so a query with team_exists true
     * drops it.
     */
    private val siteProperties = listOf(
        mapOf(
            "__typename" to "CF_SiteProperties", "internalName" to "harborton", "slug" to "harborton",
            "team" to mapOf("__typename" to "CF_Team", "teamId" to "234", "name" to "Harborton Harbor Hawks"),
            "json" to mapOf("properties" to mapOf("firstPitch" to mapOf("primary" to "#00205B", "secondary" to "#F36F21")), "other" to 1)
        ),
        mapOf("__typename" to "CF_SiteProperties", "internalName" to "league-site", "slug" to "league", "team" to null, "json" to null)
    )

    /**
     * The league list and season pick the teams; site properties are filtered by team_exists and
     * cut at limit, as the service does.
     */
    private fun server() = GraphQLServer(
        query = mapOf(
            "getTeamsByLeagueListId" to { args: Map<String, Any?> ->
                teams.filter { args["id"] in (it["leagues"] as List<*>) && it["season"] == args["season"] }
            },
            "sitePropertiesCollection" to { args: Map<String, Any?> ->
                val where = args["where"] as Map<*, *>
                // When team_exists is absent or false every entry passes; when it is true the
                // league-site entry is dropped, leaving one item.
                val items = siteProperties.filter { where["team_exists"] != true || it["team"] != null }
                // The cast expects limit to arrive as a Long; take with a limit larger than the
                // list returns the whole list.
                mapOf("__typename" to "CF_SitePropertiesCollection", "items" to items.take((args["limit"] as Long).toInt()))
            }
        )
    )

    @Test
    fun `getTeams merges league teams with their site properties`() = runBlocking {
        // use closes the server even when an assertion fails.
        server().use { server ->
            val result = MiLBApolloMidfieldClient(MidfieldEnvironment.MILB_QA, server.url).getTeams(2025)

            val teams = (result as TeamsQueryResult.TeamsData).teams
            // The order follows the teams list: the club first, its parent second.
            assertEquals(listOf("234", "139"), teams.map { it.teamID })
            val harborton = teams.first()
            assertEquals("Harbor Hawks", harborton.clubCommonName)
            // nameDisplayShort comes out as the franchiseName "Harborton", not clubName or
            // teamName, which both read "Harbor Hawks".
            assertEquals("Harborton", harborton.nameDisplayShort)
            assertEquals("Harborton Harbor Hawks", harborton.clubFullName)
            assertEquals("harborton", harborton.slug)
            // milbClassId and milbClassCode match the sport's id and code, and parentTeamID is
            // parentOrgId 139 as a string.
            assertEquals("11", harborton.milbClassId)
            assertEquals("aaa", harborton.milbClassCode)
            assertEquals("139", harborton.parentTeamID)
            // The colors exist only in the site-properties entry whose teamId is "234", so these
            // show the team was joined to it.
            assertEquals("#00205B", harborton.primary)
            assertEquals("#F36F21", harborton.secondary)
            // Only the parent, whose sport code is "mlb", counts as major league.
            assertEquals(listOf(false, true), teams.map { it.isMajorLeague })
        }
    }

    @Test
    fun `a season without teams and an unreachable server are errors`() = runBlocking {
        // The block returns the server's URL so a second client can target the same address after
        // the server is closed.
        val url = server().use { server ->
            val empty = MiLBApolloMidfieldClient(MidfieldEnvironment.MILB_QA, server.url).getTeams(1900)
            // No team carries this season, so the filter returns an empty list and the client
            // reports EmptyTeams rather than an empty TeamsData.
            assertEquals(TeamsQueryError.EmptyTeams, (empty as TeamsQueryResult.Error).error)
            server.url
        }
        // The server was closed when use ended, so the request cannot connect and the client maps
        // that to a Network error.
        val down = MiLBApolloMidfieldClient(MidfieldEnvironment.MILB_QA, url).getTeams(2025)
        assertTrue((down as TeamsQueryResult.Error).error is TeamsQueryError.Network)
    }
}
