/*
 * Converts the JSON response of TeamsListQuery to and from its Kotlin data classes, with one
 * Adapter object per selection level. Data.fromJson drives the parse: it hands each element of the
 * teams array to GetTeamsByLeagueListId, which passes its nested objects to Division, League,
 * Sport and Venue, while allTeams goes to AllTeams and from there to the shared fragment adapter.
 * Each fromJson gathers its fields into local nullable variables in whatever order the JSON
 * supplies them, then builds the result once the object ends. Each toJson writes the names of its
 * RESPONSE_NAMES in list order.
 */
package com.velvebex.milb_midfield_kmp.midfield.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.velvebex.milb_midfield_kmp.midfield.TeamsListQuery
import com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
object TeamsListQuery_ResponseAdapter {
  /**
   * Reads the top-level data object. Both fields are nullable, so a response that lacks either one
   * yields null for it rather than failing.
   */
  object Data : Adapter<TeamsListQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.Data {
      var _getTeamsByLeagueListId: List<TeamsListQuery.GetTeamsByLeagueListId>? = null
      var _allTeams: TeamsListQuery.AllTeams? = null
      // Apollo's selectName returns the index of the next key within RESPONSE_NAMES and skips keys
      // that are not in that list. It returns -1 at the end of the object, which falls to else and
      // ends the loop. Unknown fields are therefore ignored, and key order in the JSON does not
      // matter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null for the whole array. list() walks the array, and obj()
          // opens and closes each element object around GetTeamsByLeagueListId.
          0 -> _getTeamsByLeagueListId =
              GetTeamsByLeagueListId.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the allTeams object so that AllTeams.fromJson can rewind and read it
          // a second time for the fragment. A plain obj() here would leave nothing to rewind.
          1 -> _allTeams =
              AllTeams.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamsListQuery.Data(
        getTeamsByLeagueListId = _getTeamsByLeagueListId,
        allTeams = _allTeams
      )
    }

    /**
     * The nullable() wrappers write a JSON null for null values, so both keys always appear in the
     * output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.Data,
    ) {
      writer.name("getTeamsByLeagueListId")
      GetTeamsByLeagueListId.obj().list().nullable().toJson(writer, customScalarAdapters,
                    value.getTeamsByLeagueListId)
      writer.name("allTeams")
      AllTeams.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allTeams)
    }

    /**
     * A name's position in this list is its branch number in fromJson, so inserting or reordering
     * names must be matched in the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("getTeamsByLeagueListId", "allTeams")
  }

  /**
   * Adapter for one element of the teams array. All fifteen fields are nullable, so any of them
   * may be missing without error.
   */
  object GetTeamsByLeagueListId : Adapter<TeamsListQuery.GetTeamsByLeagueListId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.GetTeamsByLeagueListId {
      var abbreviation: kotlin.String? = null
      var allStarStatus: kotlin.String? = null
      var clubName: kotlin.String? = null
      var division: TeamsListQuery.Division? = null
      var id: kotlin.Int? = null
      var fileCode: kotlin.String? = null
      var franchiseName: kotlin.String? = null
      var name: kotlin.String? = null
      var league: TeamsListQuery.League? = null
      var sport: TeamsListQuery.Sport? = null
      var parentOrgId: kotlin.Int? = null
      var parentOrgName: kotlin.String? = null
      var teamCode: kotlin.String? = null
      var teamName: kotlin.String? = null
      var venue: TeamsListQuery.Venue? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> allStarStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> clubName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects go to the sibling adapters, each wrapped in obj() to open and close the
          // object and nullable() to accept a JSON null.
          3 -> division = Division.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> fileCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> franchiseName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> league = League.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> sport = Sport.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> parentOrgId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> parentOrgName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> teamName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> venue = Venue.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are passed through as read, with no check, so keys missing from the JSON simply
      // stay null.
      return TeamsListQuery.GetTeamsByLeagueListId(
        abbreviation = abbreviation,
        allStarStatus = allStarStatus,
        clubName = clubName,
        division = division,
        id = id,
        fileCode = fileCode,
        franchiseName = franchiseName,
        name = name,
        league = league,
        sport = sport,
        parentOrgId = parentOrgId,
        parentOrgName = parentOrgName,
        teamCode = teamCode,
        teamName = teamName,
        venue = venue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.GetTeamsByLeagueListId,
    ) {
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("allStarStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.allStarStatus)
      writer.name("clubName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clubName)
      writer.name("division")
      Division.obj().nullable().toJson(writer, customScalarAdapters, value.division)
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("fileCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileCode)
      writer.name("franchiseName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.franchiseName)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("league")
      League.obj().nullable().toJson(writer, customScalarAdapters, value.league)
      writer.name("sport")
      Sport.obj().nullable().toJson(writer, customScalarAdapters, value.sport)
      writer.name("parentOrgId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.parentOrgId)
      writer.name("parentOrgName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentOrgName)
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("teamName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamName)
      writer.name("venue")
      Venue.obj().nullable().toJson(writer, customScalarAdapters, value.venue)
    }

    /**
     * Example: "id" sits at index 4 and so lands in branch 4 of fromJson, and "venue" at index 14
     * lands in branch 14.
     */
    val RESPONSE_NAMES: List<String> = listOf("abbreviation", "allStarStatus",
        "clubName", "division", "id", "fileCode", "franchiseName", "name", "league", "sport",
        "parentOrgId", "parentOrgName", "teamCode", "teamName", "venue")
  }

  /**
   * Adapter for a venue, which holds a single nullable name.
   */
  object Venue : Adapter<TeamsListQuery.Venue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.Venue {
      var name: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamsListQuery.Venue(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.Venue,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("name")
  }

  /**
   * In a sport, id is required: it is read with the non-null StringAdapter and asserted with !! at
   * construction. An object with no id key therefore throws a NullPointerException instead of
   * returning a Sport.
   */
  object Sport : Adapter<TeamsListQuery.Sport> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.Sport {
      var id: kotlin.String? = null
      var abbreviation: kotlin.String? = null
      var code: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamsListQuery.Sport(
        id = id!!,
        abbreviation = abbreviation,
        code = code
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.Sport,
    ) {
      writer.name("id")
      // id is written with the non-null adapter, matching the non-null field on the model.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "abbreviation", "code")
  }

  /**
   * Same shape as Sport. id is required and asserted with !!, while abbreviation and name may be
   * null.
   */
  object League : Adapter<TeamsListQuery.League> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.League {
      var id: kotlin.String? = null
      var abbreviation: kotlin.String? = null
      var name: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamsListQuery.League(
        id = id!!,
        abbreviation = abbreviation,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.League,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "abbreviation", "name")
  }

  /**
   * Same shape as League. An absent id throws at construction, and the other two fields default to
   * null.
   */
  object Division : Adapter<TeamsListQuery.Division> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.Division {
      var id: kotlin.String? = null
      var abbreviation: kotlin.String? = null
      var name: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamsListQuery.Division(
        id = id!!,
        abbreviation = abbreviation,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.Division,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "abbreviation", "name")
  }

  /**
   * Reads the __typename of allTeams, then rewinds to the start of the same object and hands it to
   * the fragment adapter. This depends on the caller wrapping this adapter in obj(true), which
   * buffers the object.
   */
  object AllTeams : Adapter<TeamsListQuery.AllTeams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TeamsListQuery.AllTeams {
      var __typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter is called directly on the rewound reader, not through obj(), so it
      // reads fields of this same object rather than a nested one.
      val _cF_SitePropertiesCollectionFragment = CF_SitePropertiesCollectionFragmentImpl_ResponseAdapter.CF_SitePropertiesCollectionFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required, so a missing key throws here.
      return TeamsListQuery.AllTeams(
        __typename =  __typename!! ,
        cF_SitePropertiesCollectionFragment = _cF_SitePropertiesCollectionFragment
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter write its fields. It is called without
     * obj(), so this call adds no nested object around them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeamsListQuery.AllTeams,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CF_SitePropertiesCollectionFragmentImpl_ResponseAdapter.CF_SitePropertiesCollectionFragment.toJson(writer,
          customScalarAdapters, value.cF_SitePropertiesCollectionFragment)
    }

    /**
     * Only __typename is selected by name here. The fragment's fields are read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
