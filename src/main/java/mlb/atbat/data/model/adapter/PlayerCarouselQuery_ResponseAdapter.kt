/*
 * Converts the player carousel query's JSON response to and from its model classes through nested
 * Apollo Adapter objects. Data reads an optional list of index entries, and each entry holds an
 * optional player. Each player has an id, two names and an optional team, and the team has its own
 * id and name. Every field is nullable, so an absent or null field becomes null in the model
 * instead of an error, and no level reads __typename or rewinds. toJson mirrors fromJson level by
 * level.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "RedundantVisibilityModifier",
  "RedundantModalityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UNUSED_VARIABLE",
  "UNNECESSARY_NOT_NULL_ASSERTION",
)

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
import mlb.atbat.data.model.PlayerCarouselQuery

object PlayerCarouselQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  public object Data : Adapter<PlayerCarouselQuery.Data> {
    /**
     * selectName matches against this list, and the resulting index picks the when branch in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getPlayerSelectionIndex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCarouselQuery.Data {
      var _getPlayerSelectionIndex: List<PlayerCarouselQuery.GetPlayerSelectionIndex?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in: nullable() allows a null list, list() reads
          // the JSON array, the inner nullable() allows null entries, and obj() opens each entry's
          // object. For example, [null, {"player": null}] gives listOf(null,
          // GetPlayerSelectionIndex(player = null)).
          0 -> _getPlayerSelectionIndex = GetPlayerSelectionIndex.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlayerCarouselQuery.Data(
        getPlayerSelectionIndex = _getPlayerSelectionIndex
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCarouselQuery.Data) {
      writer.name("getPlayerSelectionIndex")
      // Uses the same wrapper chain as fromJson, so null lists, null entries and object shape are
      // written back as they were read.
      GetPlayerSelectionIndex.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getPlayerSelectionIndex)

    }
  }

  /**
   * @nodoc
   */
  public object GetPlayerSelectionIndex : Adapter<PlayerCarouselQuery.GetPlayerSelectionIndex> {
    public val RESPONSE_NAMES: List<String> = listOf("player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCarouselQuery.GetPlayerSelectionIndex {
      var _player: PlayerCarouselQuery.Player? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj() without true, so the reader is not buffered, since nothing below it calls
          // rewind.
          0 -> _player = Player.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlayerCarouselQuery.GetPlayerSelectionIndex(
        player = _player
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCarouselQuery.GetPlayerSelectionIndex) {
      writer.name("player")
      Player.obj().nullable().toJson(writer, customScalarAdapters, value.player)
    }
  }

  /**
   * @nodoc
   */
  public object Player : Adapter<PlayerCarouselQuery.Player> {
    /**
     * Order matters: index 0 is id, 1 is lastName, 2 is useName and 3 is team, matching the when
     * branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "lastName", "useName", "team")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCarouselQuery.Player {
      var _id: Int? = null
      var _lastName: String? = null
      var _useName: String? = null
      var _team: PlayerCarouselQuery.Team? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter reads a JSON number into Int?, and a JSON null id stays null.
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _useName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlayerCarouselQuery.Player(
        id = _id,
        lastName = _lastName,
        useName = _useName,
        team = _team
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order; the enclosing obj() writes the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCarouselQuery.Player) {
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

  /**
   * @nodoc
   */
  public object Team : Adapter<PlayerCarouselQuery.Team> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Has the same loop shape as Player: fields missing from the team object leave id and name
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCarouselQuery.Team {
      var _id: Int? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlayerCarouselQuery.Team(
        id = _id,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCarouselQuery.Team) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
