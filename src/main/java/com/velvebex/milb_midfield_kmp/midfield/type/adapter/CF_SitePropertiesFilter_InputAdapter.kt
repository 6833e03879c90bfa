/*
 * Serializes a site-properties filter input object to JSON for a GraphQL request. It walks the
 * object's optional fields in a fixed order and writes a key only for fields that hold
 * Optional.Present. Each field picks a value adapter by its shape: NullableBooleanAdapter for
 * flags, NullableStringAdapter for single strings, its list form for string lists, and object
 * adapters for nested sub-filters. The adapter writes only the members of an object, so callers
 * reach it through obj(), which opens and closes the braces around it. The OR and AND keys use
 * that same wrapping to recurse into lists of filters of this type, and reading JSON into this
 * type throws instead of parsing.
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
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SitePropertiesFilter

/**
 * A Kotlin object with no fields, so one shared instance serves every serialization, including the
 * nested calls it makes to itself for OR and AND.
 */
object CF_SitePropertiesFilter_InputAdapter : Adapter<CF_SitePropertiesFilter> {
  /**
   * Always throws IllegalStateException, whatever the reader holds. It neither reads nor advances
   * the reader, so a caller that tries to parse this input type from a response gets an exception
   * and no filter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CF_SitePropertiesFilter {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the filter's keys one after another into an object the caller has already opened, and
   * never calls beginObject or endObject itself. Keys appear in the order of the checks below, not
   * the order they were set. Example: a filter with slug = Present("home") and siteType_in =
   * Present(listOf("a")), and everything else Absent, wrapped by obj() yields
   * {"siteType_in":["a"],"slug":"home"}, because the siteType checks come before the slug ones.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CF_SitePropertiesFilter) {
    // Each block writes a name only when the field is Optional.Present. An Absent field leaves no
    // trace in the output, while Present(null) still writes the key with a JSON null. The check,
    // the name call and the value write must stay together, because a name written without a
    // following value leaves the writer waiting for one. The is-check also smart-casts the field
    // so present() accepts it.
    if (value.team is Optional.Present) {
      writer.name("team")
      // Read the chain from the right. present() unwraps the Optional, nullable() writes null for
      // a null payload, and obj() wraps the nested adapter's members in braces. For team =
      // Present(null) the output is "team":null; for a filled nested filter it is "team":{...}
      // with whatever keys that adapter writes.
      CF_cfTeamNestedFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.team)
    }
    if (value.sys is Optional.Present) {
      writer.name("sys")
      // This nested key and the next use the same three-step chain with their own adapters.
      // customScalarAdapters is passed through unchanged, so nested filters see the same custom
      // scalar registrations as this one.
      CF_SysFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      // The nested-filter blocks come first, so when they are present they lead the written
      // object, ahead of every flag, string and list key.
      CF_ContentfulMetadataFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    // Flag keys go through NullableBooleanAdapter.present(), which writes true, false or null.
    // Present(false) and Present(null) therefore produce different JSON, even though a caller
    // might read both as unset.
    if (value.internalName_exists is Optional.Present) {
      writer.name("internalName_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.internalName_exists)
    }
    // From here each string property follows one run of keys in this order: _exists as a boolean,
    // then the bare name and _not as single nullable strings, then _in and _not_in as string
    // lists, then _contains and _not_contains as single nullable strings. Only the adapter choice
    // differs between keys, so adding a key means adding a block with the matching adapter at the
    // chosen position.
    if (value.internalName is Optional.Present) {
      writer.name("internalName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.internalName)
    }
    if (value.internalName_not is Optional.Present) {
      writer.name("internalName_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.internalName_not)
    }
    // List keys use list().nullable(). A null list writes null, an empty list writes [], and each
    // element goes through NullableStringAdapter, so null entries are kept. Example:
    // internalName_in = Present(listOf("a", null)) writes "internalName_in":["a",null].
    if (value.internalName_in is Optional.Present) {
      writer.name("internalName_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.internalName_in)
    }
    if (value.internalName_not_in is Optional.Present) {
      writer.name("internalName_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.internalName_not_in)
    }
    if (value.internalName_contains is Optional.Present) {
      writer.name("internalName_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.internalName_contains)
    }
    if (value.internalName_not_contains is Optional.Present) {
      writer.name("internalName_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.internalName_not_contains)
    }
    // This flag is written independently of the nested team filter above. Both keys can appear in
    // one object, and nothing here checks that their values agree.
    if (value.team_exists is Optional.Present) {
      writer.name("team_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.team_exists)
    }
    // The groups that follow repeat the same seven-key run. Each value is passed to an adapter
    // typed for its shape, so a field declared with another type in CF_SitePropertiesFilter would
    // not compile against these calls rather than be converted.
    if (value.clubCommonUrl_exists is Optional.Present) {
      writer.name("clubCommonUrl_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.clubCommonUrl_exists)
    }
    if (value.clubCommonUrl is Optional.Present) {
      writer.name("clubCommonUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clubCommonUrl)
    }
    if (value.clubCommonUrl_not is Optional.Present) {
      writer.name("clubCommonUrl_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clubCommonUrl_not)
    }
    if (value.clubCommonUrl_in is Optional.Present) {
      writer.name("clubCommonUrl_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.clubCommonUrl_in)
    }
    if (value.clubCommonUrl_not_in is Optional.Present) {
      writer.name("clubCommonUrl_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.clubCommonUrl_not_in)
    }
    if (value.clubCommonUrl_contains is Optional.Present) {
      writer.name("clubCommonUrl_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clubCommonUrl_contains)
    }
    if (value.clubCommonUrl_not_contains is Optional.Present) {
      writer.name("clubCommonUrl_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clubCommonUrl_not_contains)
    }
    // As in every group, a Present string is handed to the JsonWriter as it is. This adapter does
    // no trimming, case change or validation of the text.
    if (value.redirectUrl_exists is Optional.Present) {
      writer.name("redirectUrl_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.redirectUrl_exists)
    }
    if (value.redirectUrl is Optional.Present) {
      writer.name("redirectUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUrl)
    }
    if (value.redirectUrl_not is Optional.Present) {
      writer.name("redirectUrl_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUrl_not)
    }
    if (value.redirectUrl_in is Optional.Present) {
      writer.name("redirectUrl_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.redirectUrl_in)
    }
    if (value.redirectUrl_not_in is Optional.Present) {
      writer.name("redirectUrl_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.redirectUrl_not_in)
    }
    if (value.redirectUrl_contains is Optional.Present) {
      writer.name("redirectUrl_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUrl_contains)
    }
    if (value.redirectUrl_not_contains is Optional.Present) {
      writer.name("redirectUrl_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirectUrl_not_contains)
    }
    // An empty list is kept, not dropped: shopUrl_not_in = Present(emptyList()) writes
    // "shopUrl_not_in":[], which differs from leaving the field Absent.
    if (value.shopUrl_exists is Optional.Present) {
      writer.name("shopUrl_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shopUrl_exists)
    }
    if (value.shopUrl is Optional.Present) {
      writer.name("shopUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shopUrl)
    }
    if (value.shopUrl_not is Optional.Present) {
      writer.name("shopUrl_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shopUrl_not)
    }
    if (value.shopUrl_in is Optional.Present) {
      writer.name("shopUrl_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shopUrl_in)
    }
    if (value.shopUrl_not_in is Optional.Present) {
      writer.name("shopUrl_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shopUrl_not_in)
    }
    if (value.shopUrl_contains is Optional.Present) {
      writer.name("shopUrl_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shopUrl_contains)
    }
    if (value.shopUrl_not_contains is Optional.Present) {
      writer.name("shopUrl_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shopUrl_not_contains)
    }
    // A null list differs from an empty one: ticketUrl_in = Present(null) writes
    // "ticketUrl_in":null through the nullable() step, before list() is ever reached.
    if (value.ticketUrl_exists is Optional.Present) {
      writer.name("ticketUrl_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ticketUrl_exists)
    }
    if (value.ticketUrl is Optional.Present) {
      writer.name("ticketUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ticketUrl)
    }
    if (value.ticketUrl_not is Optional.Present) {
      writer.name("ticketUrl_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ticketUrl_not)
    }
    if (value.ticketUrl_in is Optional.Present) {
      writer.name("ticketUrl_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ticketUrl_in)
    }
    if (value.ticketUrl_not_in is Optional.Present) {
      writer.name("ticketUrl_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ticketUrl_not_in)
    }
    if (value.ticketUrl_contains is Optional.Present) {
      writer.name("ticketUrl_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ticketUrl_contains)
    }
    if (value.ticketUrl_not_contains is Optional.Present) {
      writer.name("ticketUrl_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ticketUrl_not_contains)
    }
    // Each group is self-contained. No block reads state left by another, so removing or moving a
    // whole group only changes which keys appear and where.
    if (value.appContext_exists is Optional.Present) {
      writer.name("appContext_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.appContext_exists)
    }
    if (value.appContext is Optional.Present) {
      writer.name("appContext")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appContext)
    }
    if (value.appContext_not is Optional.Present) {
      writer.name("appContext_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appContext_not)
    }
    if (value.appContext_in is Optional.Present) {
      writer.name("appContext_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.appContext_in)
    }
    if (value.appContext_not_in is Optional.Present) {
      writer.name("appContext_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.appContext_not_in)
    }
    if (value.appContext_contains is Optional.Present) {
      writer.name("appContext_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appContext_contains)
    }
    if (value.appContext_not_contains is Optional.Present) {
      writer.name("appContext_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appContext_not_contains)
    }
    // Flag and value keys of one property can be combined freely. forgeInstance_exists =
    // Present(false) together with forgeInstance = Present(null) writes
    // "forgeInstance_exists":false,"forgeInstance":null, in that order.
    if (value.forgeInstance_exists is Optional.Present) {
      writer.name("forgeInstance_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.forgeInstance_exists)
    }
    if (value.forgeInstance is Optional.Present) {
      writer.name("forgeInstance")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.forgeInstance)
    }
    if (value.forgeInstance_not is Optional.Present) {
      writer.name("forgeInstance_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.forgeInstance_not)
    }
    if (value.forgeInstance_in is Optional.Present) {
      writer.name("forgeInstance_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.forgeInstance_in)
    }
    if (value.forgeInstance_not_in is Optional.Present) {
      writer.name("forgeInstance_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.forgeInstance_not_in)
    }
    if (value.forgeInstance_contains is Optional.Present) {
      writer.name("forgeInstance_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.forgeInstance_contains)
    }
    if (value.forgeInstance_not_contains is Optional.Present) {
      writer.name("forgeInstance_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.forgeInstance_not_contains)
    }
    // These values are plain strings written by NullableStringAdapter. No enum adapter or custom
    // scalar lookup applies, so any text passes through unchanged.
    if (value.siteType_exists is Optional.Present) {
      writer.name("siteType_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.siteType_exists)
    }
    if (value.siteType is Optional.Present) {
      writer.name("siteType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.siteType)
    }
    if (value.siteType_not is Optional.Present) {
      writer.name("siteType_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.siteType_not)
    }
    if (value.siteType_in is Optional.Present) {
      writer.name("siteType_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.siteType_in)
    }
    if (value.siteType_not_in is Optional.Present) {
      writer.name("siteType_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.siteType_not_in)
    }
    if (value.siteType_contains is Optional.Present) {
      writer.name("siteType_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.siteType_contains)
    }
    if (value.siteType_not_contains is Optional.Present) {
      writer.name("siteType_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.siteType_not_contains)
    }
    // This list-valued property has no bare, _not, _in or _contains string keys. After its _exists
    // flag come three keys that each take a nullable list of nullable strings, written with the
    // same list().nullable() chain as the _in keys.
    if (value.aliases_exists is Optional.Present) {
      writer.name("aliases_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.aliases_exists)
    }
    if (value.aliases_contains_all is Optional.Present) {
      writer.name("aliases_contains_all")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.aliases_contains_all)
    }
    if (value.aliases_contains_some is Optional.Present) {
      writer.name("aliases_contains_some")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.aliases_contains_some)
    }
    if (value.aliases_contains_none is Optional.Present) {
      writer.name("aliases_contains_none")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.aliases_contains_none)
    }
    if (value.googleTagManager_exists is Optional.Present) {
      writer.name("googleTagManager_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.googleTagManager_exists)
    }
    if (value.googleTagManager is Optional.Present) {
      writer.name("googleTagManager")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.googleTagManager)
    }
    if (value.googleTagManager_not is Optional.Present) {
      writer.name("googleTagManager_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.googleTagManager_not)
    }
    if (value.googleTagManager_in is Optional.Present) {
      writer.name("googleTagManager_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.googleTagManager_in)
    }
    if (value.googleTagManager_not_in is Optional.Present) {
      writer.name("googleTagManager_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.googleTagManager_not_in)
    }
    if (value.googleTagManager_contains is Optional.Present) {
      writer.name("googleTagManager_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.googleTagManager_contains)
    }
    if (value.googleTagManager_not_contains is Optional.Present) {
      writer.name("googleTagManager_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.googleTagManager_not_contains)
    }
    if (value.adobeSuiteId_exists is Optional.Present) {
      writer.name("adobeSuiteId_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.adobeSuiteId_exists)
    }
    if (value.adobeSuiteId is Optional.Present) {
      writer.name("adobeSuiteId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adobeSuiteId)
    }
    if (value.adobeSuiteId_not is Optional.Present) {
      writer.name("adobeSuiteId_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adobeSuiteId_not)
    }
    if (value.adobeSuiteId_in is Optional.Present) {
      writer.name("adobeSuiteId_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.adobeSuiteId_in)
    }
    if (value.adobeSuiteId_not_in is Optional.Present) {
      writer.name("adobeSuiteId_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.adobeSuiteId_not_in)
    }
    if (value.adobeSuiteId_contains is Optional.Present) {
      writer.name("adobeSuiteId_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adobeSuiteId_contains)
    }
    if (value.adobeSuiteId_not_contains is Optional.Present) {
      writer.name("adobeSuiteId_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adobeSuiteId_not_contains)
    }
    // This boolean-valued property has only _exists, the bare key and _not. The bare and _not keys
    // also go through NullableBooleanAdapter, so they carry true, false or null rather than
    // strings.
    if (value.mlbPartner_exists is Optional.Present) {
      writer.name("mlbPartner_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mlbPartner_exists)
    }
    if (value.mlbPartner is Optional.Present) {
      writer.name("mlbPartner")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mlbPartner)
    }
    if (value.mlbPartner_not is Optional.Present) {
      writer.name("mlbPartner_not")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mlbPartner_not)
    }
    if (value.slug_exists is Optional.Present) {
      writer.name("slug_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.slug_exists)
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slug)
    }
    if (value.slug_not is Optional.Present) {
      writer.name("slug_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slug_not)
    }
    if (value.slug_in is Optional.Present) {
      writer.name("slug_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.slug_in)
    }
    if (value.slug_not_in is Optional.Present) {
      writer.name("slug_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.slug_not_in)
    }
    if (value.slug_contains is Optional.Present) {
      writer.name("slug_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slug_contains)
    }
    if (value.slug_not_contains is Optional.Present) {
      writer.name("slug_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slug_not_contains)
    }
    // This group and the next have the same three-key boolean shape. Boolean properties have no
    // _in or _contains keys, so none are written for them.
    if (value.suppressAccount_exists is Optional.Present) {
      writer.name("suppressAccount_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressAccount_exists)
    }
    if (value.suppressAccount is Optional.Present) {
      writer.name("suppressAccount")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressAccount)
    }
    if (value.suppressAccount_not is Optional.Present) {
      writer.name("suppressAccount_not")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressAccount_not)
    }
    if (value.suppressSearch_exists is Optional.Present) {
      writer.name("suppressSearch_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressSearch_exists)
    }
    if (value.suppressSearch is Optional.Present) {
      writer.name("suppressSearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressSearch)
    }
    if (value.suppressSearch_not is Optional.Present) {
      writer.name("suppressSearch_not")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.suppressSearch_not)
    }
    if (value.trackingTitle_exists is Optional.Present) {
      writer.name("trackingTitle_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.trackingTitle_exists)
    }
    if (value.trackingTitle is Optional.Present) {
      writer.name("trackingTitle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.trackingTitle)
    }
    if (value.trackingTitle_not is Optional.Present) {
      writer.name("trackingTitle_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.trackingTitle_not)
    }
    if (value.trackingTitle_in is Optional.Present) {
      writer.name("trackingTitle_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.trackingTitle_in)
    }
    if (value.trackingTitle_not_in is Optional.Present) {
      writer.name("trackingTitle_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.trackingTitle_not_in)
    }
    if (value.trackingTitle_contains is Optional.Present) {
      writer.name("trackingTitle_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.trackingTitle_contains)
    }
    if (value.trackingTitle_not_contains is Optional.Present) {
      writer.name("trackingTitle_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.trackingTitle_not_contains)
    }
    // This property has only an existence flag, so no value keys are ever written for it.
    if (value.json_exists is Optional.Present) {
      writer.name("json_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.json_exists)
    }
    if (value.twitter_exists is Optional.Present) {
      writer.name("twitter_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.twitter_exists)
    }
    if (value.twitter is Optional.Present) {
      writer.name("twitter")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.twitter)
    }
    if (value.twitter_not is Optional.Present) {
      writer.name("twitter_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.twitter_not)
    }
    if (value.twitter_in is Optional.Present) {
      writer.name("twitter_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.twitter_in)
    }
    if (value.twitter_not_in is Optional.Present) {
      writer.name("twitter_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.twitter_not_in)
    }
    if (value.twitter_contains is Optional.Present) {
      writer.name("twitter_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.twitter_contains)
    }
    if (value.twitter_not_contains is Optional.Present) {
      writer.name("twitter_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.twitter_not_contains)
    }
    if (value.facebook_exists is Optional.Present) {
      writer.name("facebook_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.facebook_exists)
    }
    if (value.facebook is Optional.Present) {
      writer.name("facebook")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebook)
    }
    if (value.facebook_not is Optional.Present) {
      writer.name("facebook_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebook_not)
    }
    if (value.facebook_in is Optional.Present) {
      writer.name("facebook_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.facebook_in)
    }
    if (value.facebook_not_in is Optional.Present) {
      writer.name("facebook_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.facebook_not_in)
    }
    if (value.facebook_contains is Optional.Present) {
      writer.name("facebook_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebook_contains)
    }
    if (value.facebook_not_contains is Optional.Present) {
      writer.name("facebook_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebook_not_contains)
    }
    if (value.adSuiteId_exists is Optional.Present) {
      writer.name("adSuiteId_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.adSuiteId_exists)
    }
    if (value.adSuiteId is Optional.Present) {
      writer.name("adSuiteId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adSuiteId)
    }
    if (value.adSuiteId_not is Optional.Present) {
      writer.name("adSuiteId_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adSuiteId_not)
    }
    if (value.adSuiteId_in is Optional.Present) {
      writer.name("adSuiteId_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.adSuiteId_in)
    }
    if (value.adSuiteId_not_in is Optional.Present) {
      writer.name("adSuiteId_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.adSuiteId_not_in)
    }
    if (value.adSuiteId_contains is Optional.Present) {
      writer.name("adSuiteId_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adSuiteId_contains)
    }
    if (value.adSuiteId_not_contains is Optional.Present) {
      writer.name("adSuiteId_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adSuiteId_not_contains)
    }
    // The last two string groups follow the same seven-key run. After them come only OR and AND,
    // so when present those recursive keys always close the written object.
    if (value.formsNetwork_exists is Optional.Present) {
      writer.name("formsNetwork_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.formsNetwork_exists)
    }
    if (value.formsNetwork is Optional.Present) {
      writer.name("formsNetwork")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsNetwork)
    }
    if (value.formsNetwork_not is Optional.Present) {
      writer.name("formsNetwork_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsNetwork_not)
    }
    if (value.formsNetwork_in is Optional.Present) {
      writer.name("formsNetwork_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.formsNetwork_in)
    }
    if (value.formsNetwork_not_in is Optional.Present) {
      writer.name("formsNetwork_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.formsNetwork_not_in)
    }
    if (value.formsNetwork_contains is Optional.Present) {
      writer.name("formsNetwork_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsNetwork_contains)
    }
    if (value.formsNetwork_not_contains is Optional.Present) {
      writer.name("formsNetwork_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsNetwork_not_contains)
    }
    // When every field is Absent, no block in toJson runs, and obj() writes {} for this filter.
    if (value.formsProperty_exists is Optional.Present) {
      writer.name("formsProperty_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.formsProperty_exists)
    }
    if (value.formsProperty is Optional.Present) {
      writer.name("formsProperty")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsProperty)
    }
    if (value.formsProperty_not is Optional.Present) {
      writer.name("formsProperty_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsProperty_not)
    }
    if (value.formsProperty_in is Optional.Present) {
      writer.name("formsProperty_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.formsProperty_in)
    }
    if (value.formsProperty_not_in is Optional.Present) {
      writer.name("formsProperty_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.formsProperty_not_in)
    }
    if (value.formsProperty_contains is Optional.Present) {
      writer.name("formsProperty_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsProperty_contains)
    }
    if (value.formsProperty_not_contains is Optional.Present) {
      writer.name("formsProperty_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formsProperty_not_contains)
    }
    // OR recurses into this same adapter through the qualified this. Read from the right:
    // present() unwraps, nullable() allows a null list, list() writes the array, the inner
    // nullable() allows null elements, and obj() wraps each filter in braces before calling back
    // into toJson. Example: OR = Present(listOf(f, null)), where f has only slug = Present("x"),
    // writes "OR":[{"slug":"x"},null].
    if (value.OR is Optional.Present) {
      writer.name("OR")
      this@CF_SitePropertiesFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    // AND is serialized exactly like OR, and both may be present at once. Each nested filter can
    // carry its own OR and AND, so the written JSON mirrors the object tree and the recursion goes
    // as deep as the nesting. Nothing here tracks visited values, so the filter passed in must not
    // contain itself through these lists.
    if (value.AND is Optional.Present) {
      writer.name("AND")
      this@CF_SitePropertiesFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
  }
}
