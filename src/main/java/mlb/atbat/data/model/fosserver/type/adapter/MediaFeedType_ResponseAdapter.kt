/*
 * Converts MediaFeedType values for Apollo responses. fromJson reads the next token as a string
 * and resolves it with safeValueOf, and toJson writes the value's rawValue back.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.MediaFeedType

object MediaFeedType_ResponseAdapter : Adapter<MediaFeedType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaFeedType {
    // The !! throws NullPointerException if nextString yields null.
    val rawValue = reader.nextString()!!
    return MediaFeedType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaFeedType) {
    writer.value(value.rawValue)
  }
}
