/*
 * Serializes a team filter input into the JSON body of a GraphQL request and never reads one back.
 * toJson visits the fields in a fixed order and writes a key only when the field is
 * Optional.Present, so Absent fields leave no key while Present(null) writes an explicit null.
 * Each value goes through a small adapter chain: Boolean and String adapters for scalars,
 * list().nullable() for the _in and _not_in lists, other input adapters for sys and
 * contentfulMetadata, and this same adapter again for OR and AND. The adapter writes only names
 * and values, so the caller or an obj() wrapper must open and close the surrounding JSON object.
 */
package com.velvebex.milb_midfield_kmp.midfield.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.velvebex.milb_midfield_kmp.midfield.type.CF_cfTeamNestedFilter

/**
 * A stateless singleton with no fields, so one shared instance can serve any number of writers,
 * including the recursive calls made for OR and AND below.
 */
public object CF_cfTeamNestedFilter_InputAdapter : Adapter<CF_cfTeamNestedFilter> {
  /**
   * Always throws, so this adapter cannot turn a response back into a filter; any attempt to parse
   * one fails at once instead of returning a partial object.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CF_cfTeamNestedFilter = throw IllegalStateException("Input type used in output position")

  /**
   * Writes the fields of value as name/value pairs onto an object the writer already has open,
   * without calling beginObject or endObject itself. Keys come out in the order of the checks
   * below, each at most once, and a fully Absent filter writes nothing, which leaves the caller
   * with {}.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CF_cfTeamNestedFilter,
  ) {
    // Each block pairs an Optional.Present check with present(), which unwraps the Present value
    // before writing it. The check is what makes an Absent field leave no key at all. Calling
    // writer.name without a value after it would leave the writer expecting one.
    if (value.sys is Optional.Present) {
      writer.name("sys")
      // obj() wraps the nested filter adapter in beginObject/endObject, so sys becomes a nested
      // JSON object. nullable() writes Present(null) as a null literal instead of passing null to
      // the inner adapter.
      CF_SysFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sys)
    }
    // Uses the same pattern as sys: the metadata filter is written as a nested object, or as null
    // when the field is Present(null).
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      CF_ContentfulMetadataFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    // The _exists flags go through the nullable Boolean adapter. Present(true) writes true,
    // Present(false) writes false, and Present(null) writes null, so all three differ on the wire
    // from an Absent flag, which writes nothing.
    if (value.teamId_exists is Optional.Present) {
      writer.name("teamId_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.teamId_exists)
    }
    // The plain, _not, _contains and _not_contains variants each carry one nullable String. For
    // example, Present("abc") writes "abc" and Present(null) writes null.
    if (value.teamId is Optional.Present) {
      writer.name("teamId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamId)
    }
    if (value.teamId_not is Optional.Present) {
      writer.name("teamId_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamId_not)
    }
    // The _in and _not_in variants are written as JSON arrays. The list itself may be null, and so
    // may each element, so Present(listOf("a", null)) writes ["a",null], Present(emptyList())
    // writes [], and Present(null) writes null.
    if (value.teamId_in is Optional.Present) {
      writer.name("teamId_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.teamId_in)
    }
    if (value.teamId_not_in is Optional.Present) {
      writer.name("teamId_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.teamId_not_in)
    }
    if (value.teamId_contains is Optional.Present) {
      writer.name("teamId_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamId_contains)
    }
    if (value.teamId_not_contains is Optional.Present) {
      writer.name("teamId_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamId_not_contains)
    }
    // The name group repeats the teamId set of seven keys in the same order: _exists, plain, _not,
    // _in, _not_in, _contains, _not_contains.
    if (value.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.name_exists)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_not)
    }
    if (value.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.name_in)
    }
    if (value.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.name_not_in)
    }
    if (value.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_contains)
    }
    if (value.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_not_contains)
    }
    // teamNameDisplay follows the same seven-key layout, so adding or dropping a variant means
    // editing every group the same way to keep the output consistent.
    if (value.teamNameDisplay_exists is Optional.Present) {
      writer.name("teamNameDisplay_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.teamNameDisplay_exists)
    }
    if (value.teamNameDisplay is Optional.Present) {
      writer.name("teamNameDisplay")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamNameDisplay)
    }
    if (value.teamNameDisplay_not is Optional.Present) {
      writer.name("teamNameDisplay_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamNameDisplay_not)
    }
    if (value.teamNameDisplay_in is Optional.Present) {
      writer.name("teamNameDisplay_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.teamNameDisplay_in)
    }
    if (value.teamNameDisplay_not_in is Optional.Present) {
      writer.name("teamNameDisplay_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.teamNameDisplay_not_in)
    }
    if (value.teamNameDisplay_contains is Optional.Present) {
      writer.name("teamNameDisplay_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamNameDisplay_contains)
    }
    if (value.teamNameDisplay_not_contains is Optional.Present) {
      writer.name("teamNameDisplay_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.teamNameDisplay_not_contains)
    }
    // The triCode keys use the same scalar and list encodings as above. Nothing here checks string
    // length or content, so any string is written as given.
    if (value.triCode_exists is Optional.Present) {
      writer.name("triCode_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.triCode_exists)
    }
    if (value.triCode is Optional.Present) {
      writer.name("triCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.triCode)
    }
    if (value.triCode_not is Optional.Present) {
      writer.name("triCode_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.triCode_not)
    }
    if (value.triCode_in is Optional.Present) {
      writer.name("triCode_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.triCode_in)
    }
    if (value.triCode_not_in is Optional.Present) {
      writer.name("triCode_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.triCode_not_in)
    }
    if (value.triCode_contains is Optional.Present) {
      writer.name("triCode_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.triCode_contains)
    }
    if (value.triCode_not_contains is Optional.Present) {
      writer.name("triCode_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.triCode_not_contains)
    }
    // sportId is declared and encoded as a String here, like the other identifiers, and not as a
    // number.
    if (value.sportId_exists is Optional.Present) {
      writer.name("sportId_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sportId_exists)
    }
    if (value.sportId is Optional.Present) {
      writer.name("sportId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sportId)
    }
    if (value.sportId_not is Optional.Present) {
      writer.name("sportId_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sportId_not)
    }
    if (value.sportId_in is Optional.Present) {
      writer.name("sportId_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportId_in)
    }
    if (value.sportId_not_in is Optional.Present) {
      writer.name("sportId_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportId_not_in)
    }
    if (value.sportId_contains is Optional.Present) {
      writer.name("sportId_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sportId_contains)
    }
    if (value.sportId_not_contains is Optional.Present) {
      writer.name("sportId_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sportId_not_contains)
    }
    // The type group is handled in the same way as the other string groups.
    if (value.type_exists is Optional.Present) {
      writer.name("type_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.type_exists)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.type)
    }
    if (value.type_not is Optional.Present) {
      writer.name("type_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.type_not)
    }
    if (value.type_in is Optional.Present) {
      writer.name("type_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.type_in)
    }
    if (value.type_not_in is Optional.Present) {
      writer.name("type_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.type_not_in)
    }
    if (value.type_contains is Optional.Present) {
      writer.name("type_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.type_contains)
    }
    if (value.type_not_contains is Optional.Present) {
      writer.name("type_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.type_not_contains)
    }
    // sid is the last scalar group. After it, only the OR and AND combinators remain.
    if (value.sid_exists is Optional.Present) {
      writer.name("sid_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sid_exists)
    }
    if (value.sid is Optional.Present) {
      writer.name("sid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sid)
    }
    if (value.sid_not is Optional.Present) {
      writer.name("sid_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sid_not)
    }
    if (value.sid_in is Optional.Present) {
      writer.name("sid_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sid_in)
    }
    if (value.sid_not_in is Optional.Present) {
      writer.name("sid_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sid_not_in)
    }
    if (value.sid_contains is Optional.Present) {
      writer.name("sid_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sid_contains)
    }
    if (value.sid_not_contains is Optional.Present) {
      writer.name("sid_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sid_not_contains)
    }
    // OR recurses into this same adapter. obj() opens an object for each element, the inner
    // nullable() allows null entries, list() writes the array, and the outer nullable() allows the
    // whole list to be null. For example, Present(listOf(f1, null)) writes [{...f1
    // fields...},null]. Nesting depth follows the value's own nesting, and a filter that contains
    // itself would recurse without end.
    if (value.OR is Optional.Present) {
      writer.name("OR")
      CF_cfTeamNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.OR)
    }
    // AND uses the same recursive encoding as OR and is always the last key written.
    // Present(emptyList()) writes [], which is still distinct from leaving AND Absent.
    if (value.AND is Optional.Present) {
      writer.name("AND")
      CF_cfTeamNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.AND)
    }
  }
}
