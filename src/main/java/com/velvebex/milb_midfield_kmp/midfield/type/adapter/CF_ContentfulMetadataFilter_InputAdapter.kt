/*
 * Serializes the metadata filter as a GraphQL input object for Apollo. It can only be written,
 * never read, and each member is emitted only when its Optional holds a value.
 */
package com.velvebex.milb_midfield_kmp.midfield.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.velvebex.milb_midfield_kmp.midfield.type.CF_ContentfulMetadataFilter

/**
 * Writes the metadata filter's members. Absent fields are left out; the tags filter is wrapped in
 * its own braces by obj().
 */
object CF_ContentfulMetadataFilter_InputAdapter : Adapter<CF_ContentfulMetadataFilter> {
  /**
   * Input objects only go to the server, so a read means the type was used where a response type
   * belongs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CF_ContentfulMetadataFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CF_ContentfulMetadataFilter) {
    // Present(null) still writes the key with a null value, which differs from leaving the key
    // out.
    if (value.tags_exists is Optional.Present) {
      writer.name("tags_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tags_exists)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // present() unwraps the Optional, nullable() accepts a null tags filter, and the tags
      // filter's own adapter writes its members.
      CF_ContentfulMetadataTagsFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
