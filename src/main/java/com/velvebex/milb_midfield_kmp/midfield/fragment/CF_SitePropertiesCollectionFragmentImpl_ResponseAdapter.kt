/*
 * Converts the site properties fragment between JSON and its Kotlin models, using one adapter per
 * model class. The outer adapter reads the items array and hands each non-null element to the Item
 * adapter. The Item adapter hands its team object to the Team adapter. obj() wraps each nested
 * adapter so that it opens and closes the JSON object around its field loop. Reading is driven by
 * field names, so their order in the input does not matter, while writing emits every field in a
 * fixed order, nulls included. The adapters keep no state between calls.
 */
package com.velvebex.milb_midfield_kmp.midfield.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CF_SitePropertiesCollectionFragmentImpl_ResponseAdapter {
  // Nested adapter names shadow the model classes, so the models are referenced fully qualified.
  object CF_SitePropertiesCollectionFragment :
      Adapter<com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment> {
    /**
     * selectName returns a position in this list, and the when branches below match on that
     * position, so reordering the list without changing the branches would put values into the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment {
      var _items: List<com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Item?>? = null
      loop@ while (true) {
        // Each matched name is read with its adapter. Any result other than 0, as when the object
        // has no more listed fields, leaves the loop. A repeated name overwrites the earlier
        // value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapping order matters here: list() reads the array, nullable() lets an element be
          // JSON null, and obj() opens each element object for Item. For [null, {...}] this gives
          // a two-entry list whose first entry is null.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // items is required. If the name never appeared, _items is still null and the !! throws a
      // NullPointerException, whereas an empty array gives an empty list.
      return com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment(
        items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment
    ) {
      // Only the name and value pair is written, with no beginObject here, so the caller must
      // already have an object open on the writer.
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item :
      Adapter<com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "internalName",
      "team",
      "json",
      "appContext",
      "aliases",
      "mlbPartner",
      "slug",
      "trackingTitle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Item {
      // All eight locals start as null and stay null for fields missing from the response, so a
      // missing field and an explicit null both become null in the model.
      var _internalName: String? = null
      var _team: com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Team? = null
      var _json: Any? = null
      var _appContext: String? = null
      var _aliases: List<String?>? = null
      var _mlbPartner: Boolean? = null
      var _slug: String? = null
      var _trackingTitle: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _internalName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() sits outside obj() here, so a JSON null team is accepted as null rather
          // than parsed as an object.
          1 -> _team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _json = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _appContext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Here nullable() wraps list(), the reverse of items: the whole aliases array may be
          // null, and each entry may also be null through NullableStringAdapter.
          4 -> _aliases = NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _mlbPartner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _trackingTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Item(
        internalName = _internalName,
        team = _team,
        json = _json,
        appContext = _appContext,
        aliases = _aliases,
        mlbPartner = _mlbPartner,
        slug = _slug,
        trackingTitle = _trackingTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Item
    ) {
      // Every field is written, even when null, in the same order as RESPONSE_NAMES, so the output
      // always lists all eight names whatever the values are.
      writer.name("internalName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.internalName)
      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
      writer.name("json")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.json)
      writer.name("appContext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appContext)
      writer.name("aliases")
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.aliases)
      writer.name("mlbPartner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mlbPartner)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("trackingTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingTitle)
    }
  }

  object Team :
      Adapter<com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "teamId",
      "name",
      "teamNameDisplay",
      "triCode",
      "type",
      "sportId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Team {
      // Every team field is an optional string, so unlike the outer adapter nothing here fails on
      // a missing name, and the result may be a Team whose fields are all null.
      var _teamId: String? = null
      var _name: String? = null
      var _teamNameDisplay: String? = null
      var _triCode: String? = null
      var _type: String? = null
      var _sportId: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _teamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _teamNameDisplay = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _triCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _sportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Team(
        teamId = _teamId,
        name = _name,
        teamNameDisplay = _teamNameDisplay,
        triCode = _triCode,
        type = _type,
        sportId = _sportId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment.Team
    ) {
      // Writes six name and value pairs in list order. The object braces come from the obj()
      // wrapper that the Item adapter applies.
      writer.name("teamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("teamNameDisplay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamNameDisplay)
      writer.name("triCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.triCode)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("sportId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sportId)
    }
  }
}
