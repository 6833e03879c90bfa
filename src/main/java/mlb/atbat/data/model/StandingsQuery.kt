/*
 * Defines the Apollo GraphQL query that fetches a season's standings. The four constructor
 * properties become the operation variables, and serializeVariables writes them through the
 * generated variables adapter. adapter() parses the response into Data, whose Standings holds the
 * Records fragment. Apollo calls id, name and document to identify and send the operation.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.StandingsQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.StandingsQuery_VariablesAdapter
import mlb.atbat.data.model.fragment.Records
import mlb.atbat.data.model.selections.StandingsQuerySelections

data class StandingsQuery(
    val type: List<String>,
    val year: Int,
    val timeZone: String,
    val skipsDivision: Boolean,
) : Query<StandingsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Delegates to the generated adapter, which writes this instance's properties as the variables
     * JSON object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StandingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = StandingsQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the compiled description of the response root: a field named data of the schema's
     * Query type, with the selections generated for this operation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = mlb.atbat.data.model.type.Query.type
    ).selections(
        selections = StandingsQuerySelections.__root
    ).build()

    /**
     * __typename is requested alongside the Records fragment spread, which applies on the
     * Standings type.
     */
    data class Standings(
        val __typename: String,
        val records: Records,
    )

    data class Data(
        val standings: Standings,
    ) : Query.Data

    companion object {
        const val OPERATION_ID: String = "f6b30f00a7c13c7a4579a5a4607aabd7166754d66d7bc023fc2e6ab830b3f51b"

        const val OPERATION_NAME: String = "Standings"

        /**
         * The text uses every variable. For example, skipsDivision = true drops division from
         * every record, and timeZone only shapes nextGame.
         */
        val OPERATION_DOCUMENT: String
            get() = "query Standings(\$type: [String!]!, \$year: Int!, \$timeZone: String!, \$skipsDivision: Boolean!) { standings: getStandings(season: \$year, standingsTypes: \$type) { __typename ...Records } }  fragment Records on Standings { records { division @skip(if: \$skipsDivision) { id abbreviation name nameShort } league { id abbreviation name } teamRecords { team { id name shortName teamCode abbreviation } leagueRecord { wins losses pct } gamesBack wildCardGamesBack streak { streakCode } runsScored runsAllowed runDifferential lastTen { wins losses } homeRecord { wins losses } awayRecord { wins losses } winnersRecord { wins losses type pct } xWinLoss { wins losses type pct } eliminationNumber wildCardEliminationNumber clinchIndicator wildCardLeader wildCardRank nextGame(timeZone: \$timeZone) { gameDate gamePk nextGameString activeGameString opponent { id name shortName teamCode abbreviation clubName } } } standingsType } }"
    }
}
