/*
 * Handles StandingsTabType as a JSON string in Apollo responses, passing the text it reads to
 * safeValueOf and writing rawValue back out.
 */
package mlb.atbat.data.model.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.type.StandingsTabType

object StandingsTabType_ResponseAdapter : Adapter<StandingsTabType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsTabType {
    // If nextString returns null, !! throws NullPointerException and safeValueOf is never reached.
    val rawValue = reader.nextString()!!
    return StandingsTabType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandingsTabType) {
    writer.value(value.rawValue)
  }
}
