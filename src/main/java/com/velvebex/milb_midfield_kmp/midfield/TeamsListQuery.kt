/*
 * Defines an Apollo GraphQL query that fetches one league list's teams for an optional season,
 * together with a site-properties collection narrowed by an optional filter and limit. The query
 * object supplies its identifier, document text and name from its companion object. It writes
 * variables through TeamsListQuery_VariablesAdapter and reads responses through
 * TeamsListQuery_ResponseAdapter into the nested data classes, which mirror the fields selected in
 * OPERATION_DOCUMENT.
 */
package com.velvebex.milb_midfield_kmp.midfield

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velvebex.milb_midfield_kmp.midfield.adapter.TeamsListQuery_ResponseAdapter
import com.velvebex.milb_midfield_kmp.midfield.adapter.TeamsListQuery_VariablesAdapter
import com.velvebex.milb_midfield_kmp.midfield.fragment.CF_SitePropertiesCollectionFragment
import com.velvebex.milb_midfield_kmp.midfield.selections.TeamsListQuerySelections
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SitePropertiesFilter
import com.velvebex.milb_midfield_kmp.midfield.type.LeagueList

/**
 * Only leagueList is required; the Optional.Absent defaults let a caller leave a variable out,
 * which differs from sending an explicit null through Optional.Present(null).
 */
data class TeamsListQuery(
  val leagueList: LeagueList,
  val allTeamsProperties: Optional<CF_SitePropertiesFilter?> = Optional.Absent,
  val season: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<TeamsListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TeamsListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() adapts the Data adapter to read a whole JSON object, so the response's data object
   * becomes one Data instance.
   */
  override fun adapter(): Adapter<Data> = TeamsListQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query root, and its selections from
   * TeamsListQuerySelections.__root must match the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.velvebex.milb_midfield_kmp.midfield.type.Query.type)
          .selections(selections = TeamsListQuerySelections.__root)
          .build()

  /**
   * Both root results are nullable, so a null value for either field still yields a Data object.
   */
  data class Data(
    val getTeamsByLeagueListId: List<GetTeamsByLeagueListId>?,
    val allTeams: AllTeams?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * One entry per team from getTeamsByLeagueListId; apart from the nested objects' ids, every
   * field here may be null.
   */
  data class GetTeamsByLeagueListId(
    val abbreviation: String?,
    val allStarStatus: String?,
    val clubName: String?,
    val division: Division?,
    val id: Int?,
    val fileCode: String?,
    val franchiseName: String?,
    val name: String?,
    val league: League?,
    val sport: Sport?,
    val parentOrgId: Int?,
    val parentOrgName: String?,
    val teamCode: String?,
    val teamName: String?,
    val venue: Venue?,
  )

  data class Venue(
    val name: String?,
  )

  data class Sport(
    val id: String,
    val abbreviation: String?,
    val code: String?,
  )

  data class League(
    val id: String,
    val abbreviation: String?,
    val name: String?,
  )

  data class Division(
    val id: String,
    val abbreviation: String?,
    val name: String?,
  )

  /**
   * Holds the result of the aliased sitePropertiesCollection field, with the fragment's fields
   * read into CF_SitePropertiesCollectionFragment alongside the selected __typename.
   */
  data class AllTeams(
    val __typename: String,
    val cF_SitePropertiesCollectionFragment: CF_SitePropertiesCollectionFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "c08e158c05e76647ca59a699559f50c076b74dc4a5a7ba8f267680a0fc96d8c4"

    /**
     * Each ${'$'} yields a literal dollar sign for a GraphQL variable, since a bare $ would start
     * a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query TeamsList(${'$'}leagueList: LeagueList!, ${'$'}allTeamsProperties: CF_SitePropertiesFilter, ${'$'}season: Int, ${'$'}limit: Int) { getTeamsByLeagueListId(id: ${'$'}leagueList, season: ${'$'}season) { abbreviation allStarStatus clubName division { id abbreviation name } id fileCode franchiseName name league { id abbreviation name } sport { id abbreviation code } parentOrgId parentOrgName teamCode teamName venue { name } } allTeams: sitePropertiesCollection(where: ${'$'}allTeamsProperties, limit: ${'$'}limit) { __typename ...CF_SitePropertiesCollectionFragment } }  fragment CF_SitePropertiesCollectionFragment on CF_SitePropertiesCollection { items { internalName team { teamId name teamNameDisplay triCode type sportId } json appContext aliases mlbPartner slug trackingTitle } }"

    /**
     * Matches the operation name given after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "TeamsList"
  }
}
