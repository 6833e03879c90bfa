/*
 * Writes WildCardStandingsQuery's year, timeZone and skipsDivision, in that order, each
 * unconditionally with its non-null adapter, into an object the writer has already opened.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.WildCardStandingsQuery

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object WildCardStandingsQuery_VariablesAdapter : Adapter<WildCardStandingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WildCardStandingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WildCardStandingsQuery,
  ) {
    // Each name call directly precedes its value, because the writer pairs names and values in
    // sequence.
    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("timeZone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timeZone)
    // skipsDivision goes out through BooleanAdapter as a JSON true or false, never null.
    writer.name("skipsDivision")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.skipsDivision)
  }
}
