/*
 * Maps AdExperienceType to and from its JSON string form. fromJson hands the raw text to
 * AdExperienceType.safeValueOf, and toJson writes the constant's rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.AdExperienceType

object AdExperienceType_ResponseAdapter : Adapter<AdExperienceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdExperienceType {
    // A JSON null makes nextString() return null, and the !! then throws NullPointerException.
    val rawValue = reader.nextString()!!
    return AdExperienceType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdExperienceType) {
    writer.value(value.rawValue)
  }
}
