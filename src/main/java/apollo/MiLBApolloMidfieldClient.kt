/*
 * Fetches a season's teams for the Midfield interface with one GraphQL query and reduces every
 * outcome to a TeamsQueryResult. getTeams indexes the site-property items by their team id, then
 * maps each league team through toTeamModel with its matching item, if any. The site JSON is
 * decoded inside toTeamModel, so its failures reach the same catch chain as transport and parse
 * errors.
 */
package apollo

import apollo.model.CFTeamPropertiesColors
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.exception.JsonDataException
import com.apollographql.apollo3.exception.JsonEncodingException
import com.velvebex.milb_midfield_kmp.midfield.TeamsListQuery
import com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SitePropertiesFilter
import com.velvebex.milb_midfield_kmp.midfield.type.LeagueList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import public_.MidfieldClient
import public_.config.MidfieldEnvironment
import public_.error.TeamsQueryError
import public_.model.TeamModel
import public_.output.TeamsQueryResult

/**
 * Midfield client over Apollo: one TeamsList query gives the league teams and the site properties
 * of every team, which are merged by team id into [TeamModel]s.
 *
 * [serverUrl] defaults to the environment's endpoint.
 */
internal class MiLBApolloMidfieldClient(
    environment: MidfieldEnvironment,
    serverUrl: String = environment.baseUrl
) : MidfieldClient {
    private companion object {
        /**
         * Major and minor league teams; callers filter by sport id.
         */
        val LEAGUE_LIST = LeagueList.MLB_MILB

        const val SITE_PROPERTIES_LIMIT = 500

        const val MLB_SPORT_ID = "1"

        const val ALL_STAR_YES = "Y"

        /**
         * Unknown keys are ignored, so extra fields in the site JSON do not fail decoding.
         */
        val json = Json { ignoreUnknownKeys = true }
    }

    /**
     * One Apollo client per instance, bound to the URL chosen at construction.
     */
    private val apolloClient: ApolloClient = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .build()

    override suspend fun getTeams(season: Int): TeamsQueryResult = try {
        val response = apolloClient.query(
            TeamsListQuery(
                leagueList = LEAGUE_LIST,
                // Only site properties that belong to a team are of use here.
                allTeamsProperties = Optional.present(CF_SitePropertiesFilter(team_exists = Optional.present(true))),
                season = Optional.present(season),
                limit = Optional.present(SITE_PROPERTIES_LIMIT)
            )
        ).execute()

        val data = response.data
        if (data == null) {
            // Errors are joined with ", "; no errors give an empty message.
            val messages = response.errors.orEmpty().joinToString { it.message }
            TeamsQueryResult.Error(TeamsQueryError.Internal(Throwable(messages)))
        } else {
            // Items without a team id are dropped; if two items share an id, associateBy keeps the
            // last.
            val propertiesByTeamId = data.allTeams?.cF_SitePropertiesCollectionFragment?.items.orEmpty()
                .filterNotNull()
                .filter { it.team?.teamId != null }
                .associateBy { it.team!!.teamId!! }

            // Keys are strings, so the numeric team id is turned into a string for the lookup; a
            // team without a matching item still maps, just with an empty slug and empty colors.
            val teams = data.getTeamsByLeagueListId.orEmpty()
                .mapNotNull { team -> team.toTeamModel(propertiesByTeamId[team.id?.toString()]) }

            // An empty list, including one where every team lacked an id, is reported as
            // EmptyTeams.
            if (teams.isEmpty()) {
                TeamsQueryResult.Error(TeamsQueryError.EmptyTeams)
            } else {
                TeamsQueryResult.TeamsData(teams)
            }
        }
    } catch (e: ApolloNetworkException) {
        TeamsQueryResult.Error(TeamsQueryError.Network(e))
    } catch (e: ApolloHttpException) {
        TeamsQueryResult.Error(TeamsQueryError.Network(e))
    } catch (e: ApolloParseException) {
        TeamsQueryResult.Error(TeamsQueryError.SerializationFault(e))
    } catch (e: JsonDataException) {
        TeamsQueryResult.Error(TeamsQueryError.SerializationFault(e))
    } catch (e: JsonEncodingException) {
        TeamsQueryResult.Error(TeamsQueryError.SerializationFault(e))
    } catch (e: SerializationException) {
        TeamsQueryResult.Error(TeamsQueryError.SerializationFault(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        TeamsQueryResult.Error(TeamsQueryError.Unknown)
    }

    /**
     * A team without an id cannot be told apart, so it is dropped. Missing names and codes become
     * empty strings; colors come from the site properties' JSON.
     */
    private fun TeamsListQuery.GetTeamsByLeagueListId.toTeamModel(
        properties: CF_SitePropertiesCollectionFragment.Item?
    ): TeamModel? {
        // Returning null makes the team drop out of mapNotNull in getTeams.
        val teamId = id ?: return null
        val colors = properties?.json
            ?.let { json.decodeFromString<CFTeamPropertiesColors>(buildJsonString { writeAny(it) }) }
            ?.properties?.firstPitch

        return TeamModel(
            teamID = teamId.toString(),
            teamCode = teamCode.orEmpty(),
            fileCode = fileCode.orEmpty(),
            nameDisplayAbbrev = abbreviation.orEmpty(),
            clubCommonName = clubName ?: teamName.orEmpty(),
            nameDisplayShort = franchiseName.orEmpty(),
            clubFullName = name.orEmpty(),
            nameDisplayLong = name.orEmpty(),
            slug = properties?.slug.orEmpty(),
            divisionAbbrev = division?.abbreviation.orEmpty(),
            division = division?.name.orEmpty(),
            leagueId = league?.id.orEmpty(),
            league = league?.name.orEmpty(),
            milbClassId = sport?.id.orEmpty(),
            milbClassCode = sport?.code.orEmpty(),
            parentTeamID = parentOrgId?.toString().orEmpty(),
            field = venue?.name.orEmpty(),
            primary = colors?.primary.orEmpty(),
            secondary = colors?.secondary.orEmpty(),
            isMajorLeague = sport?.id == MLB_SPORT_ID,
            isAllStar = allStarStatus == ALL_STAR_YES
        )
    }
}
