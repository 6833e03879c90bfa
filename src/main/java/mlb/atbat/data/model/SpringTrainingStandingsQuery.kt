/*
 * Defines a GraphQL query that fetches spring training standings for one season. The three
 * constructor values become the operation's variables, written out by the variables adapter. The
 * server's reply is parsed by the response adapter into Data, whose Standings carries the typename
 * and the shared Records fragment. id, document and name return the companion constants. rootField
 * describes the selection tree starting at the schema's Query type.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.SpringTrainingStandingsQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.SpringTrainingStandingsQuery_VariablesAdapter
import mlb.atbat.data.model.fragment.Records
import mlb.atbat.data.model.selections.SpringTrainingStandingsQuerySelections

data class SpringTrainingStandingsQuery(
    val year: Int,
    val timeZone: String,
    val skipsDivision: Boolean,
) : Query<SpringTrainingStandingsQuery.Data> {
    data class Data(
        val standings: Standings,
    ) : Query.Data

    /**
     * __typename is selected next to the Records spread, so one standings object yields both
     * values.
     */
    data class Standings(
        val __typename: String,
        val records: Records,
    )

    override fun id(): String =
        OPERATION_ID

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    /**
     * The generated adapter does the writing, so the JSON variable names it emits must match
     * $year, $timeZone and $skipsDivision in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        SpringTrainingStandingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SpringTrainingStandingsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = mlb.atbat.data.model.type.Query.type
        )
            .selections(SpringTrainingStandingsQuerySelections.__root)
            .build()
    }

    companion object {
        const val OPERATION_ID: String = "e1bdd78713fedf9a9ab2f0b22c9df161d9c07bcba786ac7d82a94822fd7eae05"

        /**
         * Setting skipsDivision to true omits division from every record; for example,
         * SpringTrainingStandingsQuery(2024, "America/New_York", true) asks for season 2024 with
         * no division data in the records.
         */
        val OPERATION_DOCUMENT: String = "query SpringTrainingStandings(\$year: Int!, \$timeZone: String!, " +
                "\$skipsDivision: Boolean!) { standings: getSpringTrainingStandings(season: \$year) { __typename ...Records } }  fragment Records on Standings { records { division @skip(if: \$skipsDivision) { id abbreviation name nameShort } league { id abbreviation name } teamRecords { team { id name shortName teamCode abbreviation } leagueRecord { wins losses pct } gamesBack wildCardGamesBack streak { streakCode } runsScored runsAllowed runDifferential lastTen { wins losses } homeRecord { wins losses } awayRecord { wins losses } winnersRecord { wins losses type pct } xWinLoss { wins losses type pct } eliminationNumber wildCardEliminationNumber clinchIndicator wildCardLeader wildCardRank nextGame(timeZone: \$timeZone) { gameDate gamePk nextGameString activeGameString opponent { id name shortName teamCode abbreviation clubName } } } standingsType } }"

        const val OPERATION_NAME: String = "SpringTrainingStandings"
    }
}
