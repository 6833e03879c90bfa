/*
 * Writes MediaInfoQuery's single variable, ids, as a JSON array of strings into an object the
 * writer already has open.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.fosserver.MediaInfoQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object MediaInfoQuery_VariablesAdapter : Adapter<MediaInfoQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaInfoQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaInfoQuery,
  ) {
    writer.name("ids")
    // list() writes the ids in list order, each through StringAdapter, so listOf("x", "y") becomes
    // ["x","y"] and an empty list becomes [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
  }
}
