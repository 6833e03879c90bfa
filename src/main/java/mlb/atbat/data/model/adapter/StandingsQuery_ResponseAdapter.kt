/*
 * Converts the JSON response of StandingsQuery to and from its model objects through Apollo
 * adapters. Data reads the top-level object and passes the standings value to Standings through
 * obj(true), which adds the begin and end object calls and buffers that object. Standings picks
 * out __typename and then rewinds, so the Records fragment adapter reads the same fields again.
 * Writing follows the same path, with the fragment's fields written into the standings object
 * after __typename.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.StandingsQuery
import mlb.atbat.data.model.fragment.RecordsImpl_ResponseAdapter

public object StandingsQuery_ResponseAdapter {
  public object Data : Adapter<StandingsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "standings",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsQuery.Data {
      var _standings: StandingsQuery.Standings? = null
      // A result other than 0 ends the loop. If standings never appeared, the !! below throws a
      // NullPointerException.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _standings = Standings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StandingsQuery.Data(
        standings = _standings!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsQuery.Data,
    ) {
      writer.name("standings")
      Standings.obj(true).toJson(writer, customScalarAdapters, value.standings)
    }
  }

  public object Standings : Adapter<StandingsQuery.Standings> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsQuery.Standings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // Rewinding needs the buffered reader that the obj(true) wrapper in Data supplies.
      val records = RecordsImpl_ResponseAdapter.Records.fromJson(reader, customScalarAdapters)
      return StandingsQuery.Standings(
        __typename = __typename!!,
        records = records
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StandingsQuery.Standings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here, so the fragment's fields sit beside __typename inside the
      // object that the obj wrapper began.
      RecordsImpl_ResponseAdapter.Records.toJson(writer, customScalarAdapters, value.records)
    }
  }
}
