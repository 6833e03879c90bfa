/*
 * Maps ContentType to and from a JSON string, reading through ContentType.safeValueOf and writing
 * the constant's rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.ContentType

object ContentType_ResponseAdapter : Adapter<ContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentType {
    // The !! throws NullPointerException when the field holds a JSON null.
    val rawValue = reader.nextString()!!
    return ContentType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentType) {
    writer.value(value.rawValue)
  }
}
