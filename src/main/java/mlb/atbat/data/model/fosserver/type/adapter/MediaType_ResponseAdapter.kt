/*
 * Lets Apollo carry MediaType as a plain JSON string, resolving incoming text with safeValueOf and
 * writing rawValue on output.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.MediaType

object MediaType_ResponseAdapter : Adapter<MediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    // nextString must yield a string; a null makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return MediaType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaType) {
    writer.value(value.rawValue)
  }
}
