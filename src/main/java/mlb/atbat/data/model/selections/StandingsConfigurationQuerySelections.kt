/*
 * Describes, as Apollo compiled selections, the standings configuration query. It returns a config
 * with a title, a slug and a list of tabs, and each tab carries a type, a year, a url, a blurb and
 * sections of columns. Unlike the other queries here, only locale is bound to a variable, while
 * slug is fixed in the argument list. The lists are declared from the leaves up, in the same order
 * in which the object initializes them.
 */
package mlb.atbat.data.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import mlb.atbat.data.model.type.GraphQLInt
import mlb.atbat.data.model.type.GraphQLString
import mlb.atbat.data.model.type.StandingsBlurb
import mlb.atbat.data.model.type.StandingsColumn
import mlb.atbat.data.model.type.StandingsConfig
import mlb.atbat.data.model.type.StandingsSection
import mlb.atbat.data.model.type.StandingsTab
import mlb.atbat.data.model.type.StandingsTabType

object StandingsConfigurationQuerySelections {
  /**
   * Of the three column fields, only displayName is declared non-null.
   */
  private val __columns: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * A section contributes only its columns; no other section field is requested.
   */
  private val __standingsSections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "columns",
      type = StandingsColumn.type.list()
    ).selections(__columns)
    .build(),
  )

  /**
   * In the blurb, only description is declared non-null, while title, moreText and moreUrl are
   * nullable.
   */
  private val __blurb: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moreUrl",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * Each tab nests two sub-selections, standingsSections and blurb, so both lists must be
   * initialized above this one or they would be read as null here.
   */
  private val __standingsTabs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = StandingsTabType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "standingsSections",
      type = StandingsSection.type.list()
    ).selections(__standingsSections)
    .build(),
    CompiledField.Builder(
      name = "blurb",
      type = StandingsBlurb.type
    ).selections(__blurb)
    .build(),
  )

  /**
   * slug is non-null at this level even though the tabs and the title are nullable.
   */
  private val __getStandingsConfigBySlug: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "standingsTabs",
      type = StandingsTab.type.list()
    ).selections(__standingsTabs)
    .build(),
  )

  /**
   * slug is passed as the literal standings-config, so this query always asks for the same
   * configuration and only the locale varies from call to call.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getStandingsConfigBySlug",
      type = StandingsConfig.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "locale",
        value = CompiledVariable("locale")
      ).build(),
      CompiledArgument.Builder(
        name = "slug",
        value = "standings-config"
      ).build()
    ))
    .selections(__getStandingsConfigBySlug)
    .build(),
  )
}
