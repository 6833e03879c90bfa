/*
 * Serialises a CF_SysFilter input object into JSON for an Apollo request, writing one field per
 * filter condition on id, publishedAt, firstPublishedAt and publishedVersion. toJson checks each
 * member in a fixed order and writes its name and value only when the member is Optional.Present.
 * An absent member therefore leaves no key, while a present null becomes JSON null. Only names and
 * values are written here, with no beginObject or endObject, so the caller must already have
 * opened the enclosing object. fromJson always throws, so this adapter cannot parse a response.
 */
package com.velvebex.milb_midfield_kmp.midfield.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SysFilter

object CF_SysFilter_InputAdapter : Adapter<CF_SysFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CF_SysFilter {
    // Fails at once if this input type is ever bound to a response field; there is no fallback
    // parse.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys come out in the order of the blocks below, not the order in which the caller set them.
   * For example, a filter with only id = "x" and publishedVersion_gt present writes the id pair,
   * then the publishedVersion_gt pair, and nothing else.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CF_SysFilter) {
    // The _exists flags use the nullable boolean adapter, so a present null is written as null
    // rather than false.
    if (value.id_exists is Optional.Present) {
      writer.name("id_exists")
      // The name is written only inside the Present check, so an absent member leaves neither a
      // dangling key nor a value. present() expects a Present wrapper, which this check
      // guarantees.
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.id_exists)
    }
    if (value.id is Optional.Present) {
      // The exact id match is a nullable string; _not, _contains and _not_contains reuse the same
      // adapter.
      writer.name("id")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id)
    }
    if (value.id_not is Optional.Present) {
      writer.name("id_not")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id_not)
    }
    if (value.id_in is Optional.Present) {
      writer.name("id_in")
      // list().nullable() lets the whole array be null, and NullableStringAdapter lets each
      // element be null.
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_in)
    }
    if (value.id_not_in is Optional.Present) {
      writer.name("id_not_in")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_not_in)
    }
    if (value.id_contains is Optional.Present) {
      writer.name("id_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id_contains)
    }
    if (value.id_not_contains is Optional.Present) {
      writer.name("id_not_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id_not_contains)
    }
    if (value.publishedAt_exists is Optional.Present) {
      writer.name("publishedAt_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_exists)
    }
    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      // Timestamp fields go through NullableAnyAdapter, which writes whatever runtime value is
      // held according to its kind (string, number, boolean, map or list). A string value is
      // therefore sent exactly as the caller formatted it.
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt)
    }
    if (value.publishedAt_not is Optional.Present) {
      writer.name("publishedAt_not")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_not)
    }
    if (value.publishedAt_in is Optional.Present) {
      writer.name("publishedAt_in")
      // The _in and _not_in variants send arrays of these untyped values, and each element may be
      // null.
      NullableAnyAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.publishedAt_in)
    }
    if (value.publishedAt_not_in is Optional.Present) {
      writer.name("publishedAt_not_in")
      NullableAnyAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.publishedAt_not_in)
    }
    if (value.publishedAt_gt is Optional.Present) {
      writer.name("publishedAt_gt")
      // The range bounds _gt, _gte, _lt and _lte are independent members. Setting both _gt and _lt
      // writes both keys, and nothing here checks that they form a non-empty range.
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_gt)
    }
    if (value.publishedAt_gte is Optional.Present) {
      writer.name("publishedAt_gte")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_gte)
    }
    if (value.publishedAt_lt is Optional.Present) {
      writer.name("publishedAt_lt")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_lt)
    }
    if (value.publishedAt_lte is Optional.Present) {
      writer.name("publishedAt_lte")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedAt_lte)
    }
    // The firstPublishedAt group repeats the publishedAt pattern field for field, using the same
    // adapters.
    if (value.firstPublishedAt_exists is Optional.Present) {
      writer.name("firstPublishedAt_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_exists)
    }
    if (value.firstPublishedAt is Optional.Present) {
      writer.name("firstPublishedAt")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt)
    }
    if (value.firstPublishedAt_not is Optional.Present) {
      writer.name("firstPublishedAt_not")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_not)
    }
    if (value.firstPublishedAt_in is Optional.Present) {
      writer.name("firstPublishedAt_in")
      NullableAnyAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_in)
    }
    if (value.firstPublishedAt_not_in is Optional.Present) {
      writer.name("firstPublishedAt_not_in")
      NullableAnyAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_not_in)
    }
    if (value.firstPublishedAt_gt is Optional.Present) {
      writer.name("firstPublishedAt_gt")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_gt)
    }
    if (value.firstPublishedAt_gte is Optional.Present) {
      writer.name("firstPublishedAt_gte")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_gte)
    }
    if (value.firstPublishedAt_lt is Optional.Present) {
      writer.name("firstPublishedAt_lt")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_lt)
    }
    if (value.firstPublishedAt_lte is Optional.Present) {
      writer.name("firstPublishedAt_lte")
      NullableAnyAdapter.present()
          .toJson(writer, customScalarAdapters, value.firstPublishedAt_lte)
    }
    // publishedVersion is the only numeric group, and it is written through NullableDoubleAdapter,
    // so its values must be Doubles (3.0, not 3).
    if (value.publishedVersion_exists is Optional.Present) {
      writer.name("publishedVersion_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_exists)
    }
    if (value.publishedVersion is Optional.Present) {
      writer.name("publishedVersion")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion)
    }
    if (value.publishedVersion_not is Optional.Present) {
      writer.name("publishedVersion_not")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_not)
    }
    if (value.publishedVersion_in is Optional.Present) {
      writer.name("publishedVersion_in")
      // These are the array variants of the version filter; the array may be null, and so may each
      // of its elements.
      NullableDoubleAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_in)
    }
    if (value.publishedVersion_not_in is Optional.Present) {
      writer.name("publishedVersion_not_in")
      NullableDoubleAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_not_in)
    }
    if (value.publishedVersion_gt is Optional.Present) {
      writer.name("publishedVersion_gt")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_gt)
    }
    if (value.publishedVersion_gte is Optional.Present) {
      writer.name("publishedVersion_gte")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_gte)
    }
    if (value.publishedVersion_lt is Optional.Present) {
      writer.name("publishedVersion_lt")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_lt)
    }
    // Keys are written only by these explicit blocks, and nothing iterates over the members, so a
    // member without its own guarded block here is never sent.
    if (value.publishedVersion_lte is Optional.Present) {
      writer.name("publishedVersion_lte")
      NullableDoubleAdapter.present()
          .toJson(writer, customScalarAdapters, value.publishedVersion_lte)
    }
  }
}
