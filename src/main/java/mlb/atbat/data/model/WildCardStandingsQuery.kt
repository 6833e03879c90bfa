/*
 * Describes one GraphQL wild-card standings query for the Apollo Kotlin runtime. The three
 * constructor values become the query's variables, and the companion supplies the query text, id
 * and name that the overrides return. A JSON response is parsed by the response adapter into Data,
 * whose standings field holds a type name and the shared Records fragment.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.WildCardStandingsQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.WildCardStandingsQuery_VariablesAdapter
import mlb.atbat.data.model.fragment.Records
import mlb.atbat.data.model.selections.WildCardStandingsQuerySelections

/**
 * As a data class, two queries with equal year, timeZone and skipsDivision compare equal.
 */
data class WildCardStandingsQuery(
  val year: Int,
  val timeZone: String,
  val skipsDivision: Boolean
) : Query<WildCardStandingsQuery.Data> {
  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "query WildCardStandings(\$year: Int!, \$timeZone: String!, \$skipsDivision: Boolean!) { standings: getWildCardStandingsWithLeaders(season: \$year) { __typename ...Records } }  fragment Records on Standings { records { division @skip(if: \$skipsDivision) { id abbreviation name nameShort } league { id abbreviation name } teamRecords { team { id name shortName teamCode abbreviation } leagueRecord { wins losses pct } gamesBack wildCardGamesBack streak { streakCode } runsScored runsAllowed runDifferential lastTen { wins losses } homeRecord { wins losses } awayRecord { wins losses } winnersRecord { wins losses type pct } xWinLoss { wins losses type pct } eliminationNumber wildCardEliminationNumber clinchIndicator wildCardLeader wildCardRank nextGame(timeZone: \$timeZone) { gameDate gamePk nextGameString activeGameString opponent { id name shortName teamCode abbreviation clubName } } } standingsType } }"

    const val OPERATION_ID: String =
        "e78d7114c1c9f4abd667c2a97870d73ff444db5e71d200220cab4bc6f3be276d"

    const val OPERATION_NAME: String = "WildCardStandings"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this query to the variables adapter so its three properties can fill the non-null
   * $year, $timeZone and $skipsDivision variables declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    WildCardStandingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = WildCardStandingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under a field named data of the schema's Query type, taken from
   * the generated selections.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = mlb.atbat.data.model.type.Query.type
    )
      .selections(WildCardStandingsQuerySelections.__root)
      .build()
  }

  data class Data(
    val standings: Standings
  ) : Query.Data

  /**
   * __typename is kept because the document selects it next to the Records fragment spread.
   */
  data class Standings(
    val __typename: String,
    val records: Records
  )
}
