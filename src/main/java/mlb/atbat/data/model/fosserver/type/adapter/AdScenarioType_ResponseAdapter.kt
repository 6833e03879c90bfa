/*
 * Maps AdScenarioType to and from a JSON string. Reading goes through AdScenarioType.safeValueOf,
 * and writing emits the constant's rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.AdScenarioType

object AdScenarioType_ResponseAdapter : Adapter<AdScenarioType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdScenarioType {
    // The !! turns a JSON null into a NullPointerException instead of returning a value.
    val rawValue = reader.nextString()!!
    return AdScenarioType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdScenarioType) {
    writer.value(value.rawValue)
  }
}
