/*
 * Describes the runtime selection tree of the teams list query, which has two root fields: teams
 * for a league list, and the site-properties collection returned under the key allTeams. Their
 * arguments read the operation variables leagueList, season, limit and allTeamsProperties by name
 * when the query runs. Nested lists are declared leaf-first, so each is initialized before the
 * list that refers to it. The second root field reuses the fragment's root list instead of
 * repeating its fields.
 */
package com.velvebex.milb_midfield_kmp.midfield.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.velvebex.milb_midfield_kmp.midfield.fragment.selections.CF_SitePropertiesCollectionFragmentSelections
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SitePropertiesCollection
import com.velvebex.milb_midfield_kmp.midfield.type.Division
import com.velvebex.milb_midfield_kmp.midfield.type.GraphQLID
import com.velvebex.milb_midfield_kmp.midfield.type.GraphQLInt
import com.velvebex.milb_midfield_kmp.midfield.type.GraphQLString
import com.velvebex.milb_midfield_kmp.midfield.type.League
import com.velvebex.milb_midfield_kmp.midfield.type.Sport
import com.velvebex.milb_midfield_kmp.midfield.type.Team
import com.velvebex.milb_midfield_kmp.midfield.type.Venue

object TeamsListQuerySelections {
  /**
   * Division fields; id is the only non-null one, so a division without an id does not fit this
   * shape.
   */
  private val __division: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Same shape as the division list: a non-null id plus nullable abbreviation and name.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Differs from league and division only by selecting code where they select name.
   */
  private val __sport: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Only the venue name is requested.
   */
  private val __venue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Fields of each team; division, league, sport and venue each take one of the lists above. The
   * team id here is a nullable Int, unlike the non-null ID of those nested objects.
   */
  private val __getTeamsByLeagueListId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "allStarStatus",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "clubName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "division",
      type = Division.type
    )
    .selections(__division)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "fileCode",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "franchiseName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "league",
      type = League.type
    )
    .selections(__league)
    .build(),
    CompiledField.Builder(
      name = "sport",
      type = Sport.type
    )
    .selections(__sport)
    .build(),
    CompiledField.Builder(
      name = "parentOrgId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "parentOrgName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "teamName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "venue",
      type = Venue.type
    )
    .selections(__venue)
    .build()
  )

  /**
   * __typename is non-null and always requested; the fragment's fields apply only when it equals
   * CF_SitePropertiesCollection, the single possible type listed, and are then merged beside it.
   */
  private val __sitePropertiesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CF_SitePropertiesCollection",
      possibleTypes = listOf("CF_SitePropertiesCollection")
    )
    .selections(CF_SitePropertiesCollectionFragmentSelections.__root)
    .build()
  )

  /**
   * Team.notNull().list() lets the list itself be null while each entry must be present, the
   * reverse of the fragment's items list. The id argument takes the variable leagueList, not a
   * variable named id. The second field is read from the response under allTeams, not under
   * sitePropertiesCollection, and its where argument takes the allTeamsProperties variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTeamsByLeagueListId",
      type = Team.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("leagueList")
      )
      .build(),
      CompiledArgument.Builder(
        name = "season",
        value = CompiledVariable("season")
      )
      .build()
    ))
    .selections(__getTeamsByLeagueListId)
    .build(),
    CompiledField.Builder(
      name = "sitePropertiesCollection",
      type = CF_SitePropertiesCollection.type
    )
    .alias("allTeams")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
      .build(),
      CompiledArgument.Builder(
        name = "where",
        value = CompiledVariable("allTeamsProperties")
      )
      .build()
    ))
    .selections(__sitePropertiesCollection)
    .build()
  )
}
