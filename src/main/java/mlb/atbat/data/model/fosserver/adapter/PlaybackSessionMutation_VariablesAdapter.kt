/*
 * Writes the three PlaybackSessionMutation variables, mediaId, deviceId and sessionId, as string
 * pairs in that order into an object the writer already has open.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object PlaybackSessionMutation_VariablesAdapter : Adapter<PlaybackSessionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaybackSessionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaybackSessionMutation,
  ) {
    // All three are written unconditionally as JSON strings through StringAdapter, and each name
    // call directly precedes its value.
    writer.name("mediaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
