/*
 * Reads and writes MediaState as a string for Apollo: the incoming string goes through
 * safeValueOf, and the outgoing value is written as its rawValue.
 */
package mlb.atbat.data.model.fosserver.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.type.MediaState

object MediaState_ResponseAdapter : Adapter<MediaState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaState {
    // The !! throws NullPointerException when the reader returns null instead of a string.
    val rawValue = reader.nextString()!!
    return MediaState.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaState) {
    writer.value(value.rawValue)
  }
}
