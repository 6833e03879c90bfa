/*
 * Maps the WildCardStandingsQuery response between JSON and model classes. It follows the same
 * two-level scheme as the plain standings query and reuses the same Records fragment adapter. Data
 * wraps Standings in obj(true), which brackets the nested object with begin and end calls and
 * buffers it. Standings reads the typename, rewinds that buffered object and lets the fragment
 * parse it from the start. On output, the typename is written first, then the fragment's fields,
 * all in one object.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import mlb.atbat.data.model.WildCardStandingsQuery
import mlb.atbat.data.model.fragment.RecordsImpl_ResponseAdapter

public object WildCardStandingsQuery_ResponseAdapter {
  public object Data : Adapter<WildCardStandingsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "standings",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WildCardStandingsQuery.Data {
      var _standings: WildCardStandingsQuery.Standings? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The loop stops on any index other than 0. A response without standings leaves
          // _standings null, and the !! below then throws.
          0 -> _standings = Standings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return WildCardStandingsQuery.Data(
        standings = _standings!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WildCardStandingsQuery.Data,
    ) {
      writer.name("standings")
      Standings.obj(true).toJson(writer, customScalarAdapters, value.standings)
    }
  }

  public object Standings : Adapter<WildCardStandingsQuery.Standings> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WildCardStandingsQuery.Standings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // This works only because obj(true) in Data buffered the object, which lets rewind replay
      // its fields.
      val records = RecordsImpl_ResponseAdapter.Records.fromJson(reader, customScalarAdapters)
      return WildCardStandingsQuery.Standings(
        __typename = __typename!!,
        records = records
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WildCardStandingsQuery.Standings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields without opening a new object, so they merge into the object
      // that holds __typename.
      RecordsImpl_ResponseAdapter.Records.toJson(writer, customScalarAdapters, value.records)
    }
  }
}
