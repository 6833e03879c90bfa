/*
 * Describes a GraphQL query that fetches players by ids for the Apollo runtime. The ids are
 * written as variables by a variables adapter. The JSON reply is read by a response adapter into
 * Data, whose players hold a nested Team id.
 */
package mlb.atbat.data.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.adapter.GetPlayersQuery_ResponseAdapter
import mlb.atbat.data.model.adapter.GetPlayersQuery_VariablesAdapter
import mlb.atbat.data.model.selections.GetPlayersQuerySelections

data class GetPlayersQuery(
  val ids: List<Int>,
) : Query<GetPlayersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares ids as [Int!]!, so the list must be non-null and contain no nulls.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPlayersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPlayersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = mlb.atbat.data.model.type.Query.type
    )
    .selections(GetPlayersQuerySelections.__root)
    .build()

  /**
   * Both the players list and each entry in it may be null, so callers must check for both.
   */
  data class Data(
    val players: List<Player?>?,
  ) : Query.Data

  data class Player(
    val id: Int?,
    val lastName: String?,
    val useName: String?,
    val team: Team?,
  )

  data class Team(
    val id: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "360214a62e350de7a77df992ec79fa51192cf60449d50167b55c663cdc329a41"

    /**
     * The getter rebuilds the text on each read; ${'$'} yields a literal dollar sign, and
     * getPlayers is aliased to players to match Data.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetPlayers(${'$'}ids: [Int!]!) { players: getPlayers(ids: ${'$'}ids) { id lastName useName team { id } } }"

    const val OPERATION_NAME: String = "GetPlayers"
  }
}
