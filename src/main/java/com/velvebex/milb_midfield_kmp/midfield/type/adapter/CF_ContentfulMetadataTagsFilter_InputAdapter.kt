/*
 * Serialises a CF_ContentfulMetadataTagsFilter input object into JSON fields for an Apollo request
 * and writes only the members that are Optional.Present. Reading one back is refused. Each of the
 * three tag-id lists goes through the same chained adapter. A member that is present but null is
 * written as JSON null, while an absent member produces no key at all.
 */
package com.velvebex.milb_midfield_kmp.midfield.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.velvebex.milb_midfield_kmp.midfield.type.CF_ContentfulMetadataTagsFilter

object CF_ContentfulMetadataTagsFilter_InputAdapter : Adapter<CF_ContentfulMetadataTagsFilter>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CF_ContentfulMetadataTagsFilter {
    // GraphQL input types appear only in requests, so parsing one from a response is rejected with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CF_ContentfulMetadataTagsFilter) {
    if (value.id_contains_all is Optional.Present) {
      writer.name("id_contains_all")
      // The chain is applied from the inside out: present() unwraps the Optional, nullable()
      // allows the whole list to be null, and list() writes each element, which may itself be
      // null, e.g. ["a", null].
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_all)
    }
    if (value.id_contains_some is Optional.Present) {
      writer.name("id_contains_some")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_some)
    }
    if (value.id_contains_none is Optional.Present) {
      writer.name("id_contains_none")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_none)
    }
  }
}
