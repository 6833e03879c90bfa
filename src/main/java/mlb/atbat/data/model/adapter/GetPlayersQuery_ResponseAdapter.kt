/*
 * Converts GetPlayersQuery results between JSON and model objects with one Apollo adapter per
 * level: Data reads the players list, Player reads each entry and Team reads a player's team. Each
 * fromJson loops on selectName against its RESPONSE_NAMES and stores the value for the matched
 * index, so fields not seen stay null. Each toJson writes every field by name, nulls included, in
 * RESPONSE_NAMES order.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.GetPlayersQuery

object GetPlayersQuery_ResponseAdapter {
  object Data : Adapter<GetPlayersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("players")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPlayersQuery.Data {
      var players: List<GetPlayersQuery.Player?>? = null

      // The loop ends as soon as selectName returns anything other than an index that a branch
      // handles.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a nullable list of nullable objects, so [{"id":1}, null] gives a
          // Player with id 1 and its other fields null, followed by a null entry.
          0 -> players =
              Player.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPlayersQuery.Data(
        players = players
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPlayersQuery.Data
    ) {
      writer.name("players")
      // Uses the same adapter chain as fromJson, so a null list is written as null rather than
      // left out.
      Player.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.players)
    }
  }

  object Player : Adapter<GetPlayersQuery.Player> {
    /**
     * The list positions are the indexes matched by the when branches below. Reordering the list
     * without also changing the branches stores values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "lastName", "useName", "team")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPlayersQuery.Player {
      var id: Int? = null
      var lastName: String? = null
      var useName: String? = null
      var team: GetPlayersQuery.Team? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> useName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for team gives a null team instead of an empty Team.
          3 -> team =
              Team.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is nullable, so an empty JSON object yields a Player with all four fields
      // null.
      return GetPlayersQuery.Player(
        id = id,
        lastName = lastName,
        useName = useName,
        team = team
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPlayersQuery.Player
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("useName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.useName)
      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  object Team : Adapter<GetPlayersQuery.Team> {
    /**
     * Only id is read for a team; any other name ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPlayersQuery.Team {
      var id: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPlayersQuery.Team(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPlayersQuery.Team
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
