/*
 * Adapts ContentSource to Apollo's JSON reader and writer as a string, using safeValueOf to read
 * and rawValue to write.
 */
package mlb.atbat.data.model.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.type.ContentSource

object ContentSource_ResponseAdapter : Adapter<ContentSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentSource {
    // A null from nextString stops here with a NullPointerException from !!.
    val rawValue = reader.nextString()!!
    return ContentSource.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentSource) {
    writer.value(value.rawValue)
  }
}
