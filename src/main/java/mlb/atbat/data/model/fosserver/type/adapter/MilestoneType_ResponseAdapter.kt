/*
 * Serialises MilestoneType for Apollo as a JSON string: fromJson hands the string it reads to
 * safeValueOf, and toJson writes the value's rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.MilestoneType

object MilestoneType_ResponseAdapter : Adapter<MilestoneType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilestoneType {
    // The !! turns a null result from nextString into a NullPointerException rather than passing
    // null on.
    val rawValue = reader.nextString()!!
    return MilestoneType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MilestoneType) {
    writer.value(value.rawValue)
  }
}
