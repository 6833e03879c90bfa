/*
 * Converts the spring training standings response between JSON and the
 * SpringTrainingStandingsQuery model. Data reads the single standings field through the Standings
 * adapter. Standings reads __typename, rewinds, and then lets RecordsImpl_ResponseAdapter.Records
 * read the same object to build the Records fragment. Writing mirrors this, putting __typename and
 * then the fragment's fields into one JSON object.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import mlb.atbat.data.model.SpringTrainingStandingsQuery
import mlb.atbat.data.model.fragment.Records
import mlb.atbat.data.model.fragment.RecordsImpl_ResponseAdapter

public object SpringTrainingStandingsQuery_ResponseAdapter {
  /**
   * @type SpringTrainingStandingsQuery.Data
   */
  public object Data : Adapter<SpringTrainingStandingsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("standings")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): SpringTrainingStandingsQuery.Data {
      var standings: SpringTrainingStandingsQuery.Standings? = null
      // Reads fields until selectName returns anything other than 0, where the index is the
      // position of the name in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument makes obj buffer the nested object, which Standings relies on
          // because it rewinds the reader.
          0 -> standings = Standings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // standings!! throws if the JSON had no standings field or it was null.
      return SpringTrainingStandingsQuery.Data(
        standings = standings!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SpringTrainingStandingsQuery.Data,
    ) {
      writer.name("standings")
      Standings.obj(true).toJson(writer, customScalarAdapters, value.standings)
    }
  }

  /**
   * @type SpringTrainingStandingsQuery.Standings
   */
  public object Standings : Adapter<SpringTrainingStandingsQuery.Standings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): SpringTrainingStandingsQuery.Standings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val records: Records = RecordsImpl_ResponseAdapter.Records.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename, even when Records parsed
      // successfully.
      return SpringTrainingStandingsQuery.Standings(
        __typename = __typename!!,
        records = records
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SpringTrainingStandingsQuery.Standings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name call precedes this line, because Records writes its own field names into the same
      // object already opened for Standings.
      RecordsImpl_ResponseAdapter.Records.toJson(writer, customScalarAdapters, value.records)
    }
  }
}
