/*
 * Serialises the variables of PlayerCarouselQuery into a JSON request object, and cannot read them
 * back. The required slug is always written first. Each optional variable is written only when it
 * is Optional.Present.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import mlb.atbat.data.model.PlayerCarouselQuery
import mlb.atbat.data.model.type.adapter.ContentSource_ResponseAdapter
import mlb.atbat.data.model.type.adapter.Language_ResponseAdapter

public object PlayerCarouselQuery_VariablesAdapter : Adapter<PlayerCarouselQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCarouselQuery {
    // Reading always fails, because this adapter only handles the write direction for query
    // variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerCarouselQuery,
  ) {
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    // Optional variables are only written when explicitly present
    if (value.language is Optional.Present) {
      writer.name("language")
      // present() unwraps the Optional and nullable() lets a null inside it through, so
      // Present(null) writes "language": null while Absent leaves the key out entirely.
      Language_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.language)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // NullableIntAdapter already accepts null, so only present() is added; for example,
      // Present(5) writes "limit": 5 and Present(null) writes "limit": null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.source is Optional.Present) {
      writer.name("source")
      ContentSource_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.source)
    }
  }
}
