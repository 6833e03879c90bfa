/*
 * Writes StreamSearchQuery's variables: query always, and limit and skip only when the caller set
 * them. A search with neither of them set therefore sends just the query key.
 */
package mlb.atbat.data.model.fosserver.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import mlb.atbat.data.model.fosserver.StreamSearchQuery

/**
 * Query variables only go into the request, so reading them back from JSON is unsupported and
 * always throws.
 */
object StreamSearchQuery_VariablesAdapter : Adapter<StreamSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamSearchQuery,
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    // present() unwraps Optional.Present, and NullableIntAdapter lets a Present(null) go out as
    // "limit": null, which differs from leaving the key out.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    // skip follows the same rule independently; with limit = Present(20) and skip = Absent, only
    // query and "limit": 20 are written.
    if (value.skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip)
    }
  }
}
