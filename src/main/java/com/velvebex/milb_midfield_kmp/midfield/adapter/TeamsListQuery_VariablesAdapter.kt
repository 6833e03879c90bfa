/*
 * Serializes the variables of TeamsListQuery into JSON for a request. It only writes, and reading
 * is refused. leagueList is always written, while each Optional variable is written only when
 * Present, so Absent ones are left out instead of being sent as null.
 */
package com.velvebex.milb_midfield_kmp.midfield.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.velvebex.milb_midfield_kmp.midfield.TeamsListQuery
import com.velvebex.milb_midfield_kmp.midfield.type.adapter.CF_SitePropertiesFilter_InputAdapter
import com.velvebex.milb_midfield_kmp.midfield.type.adapter.LeagueList_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
object TeamsListQuery_VariablesAdapter : Adapter<TeamsListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TeamsListQuery {
    // Variables only flow outward, so any attempt to parse them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TeamsListQuery,
  ) {
    writer.name("leagueList")
    LeagueList_ResponseAdapter.toJson(writer, customScalarAdapters, value.leagueList)
    if (value.allTeamsProperties is Optional.Present) {
      writer.name("allTeamsProperties")
      // present() unwraps the Optional, and nullable() lets Present(null) be written as an
      // explicit JSON null. That differs from omitting the key.
      CF_SitePropertiesFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.allTeamsProperties)
    }
    if (value.season is Optional.Present) {
      writer.name("season")
      // Example: season = Optional.Present(null) writes "season": null, while Absent writes
      // nothing at all.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.season)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
