/*
 * Writes the three SpringTrainingStandingsQuery variables, year, timeZone and skipsDivision, in
 * that order into an object the writer already has open. Each is written unconditionally with a
 * non-null adapter, so none can be left out.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.SpringTrainingStandingsQuery

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object SpringTrainingStandingsQuery_VariablesAdapter : Adapter<SpringTrainingStandingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpringTrainingStandingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SpringTrainingStandingsQuery,
  ) {
    // Each name call must directly precede its value, because the JSON writer pairs them in
    // sequence.
    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("timeZone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timeZone)
    writer.name("skipsDivision")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.skipsDivision)
  }
}
