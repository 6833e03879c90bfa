/*
 * Describes, as runtime data, the field tree picked by the site-properties collection fragment: a
 * non-null list of items, each with string fields, a JSON value, a string list, a boolean and a
 * nested team. The three lists build bottom-up: team fields feed the item fields, which feed the
 * root. Because object properties initialize in declaration order, a list must be declared above
 * any list that uses it, or the reference would be null at runtime. The public root is embedded by
 * the teams list query under a type condition.
 */
package com.velvebex.milb_midfield_kmp.midfield.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.velvebex.milb_midfield_kmp.midfield.type.CF_JSON
import com.velvebex.milb_midfield_kmp.midfield.type.CF_SiteProperties
import com.velvebex.milb_midfield_kmp.midfield.type.CF_Team
import com.velvebex.milb_midfield_kmp.midfield.type.GraphQLBoolean
import com.velvebex.milb_midfield_kmp.midfield.type.GraphQLString

object CF_SitePropertiesCollectionFragmentSelections {
  /**
   * Leaf fields of each item's team, all nullable strings (sportId included), so none carries
   * subselections.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "teamId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "teamNameDisplay",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "triCode",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "sportId",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Per-item fields; only team has subselections. aliases is a nullable list of nullable strings,
   * and json uses a custom scalar whose Kotlin class is Any.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "internalName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "team",
      type = CF_Team.type
    )
    .selections(__team)
    .build(),
    CompiledField.Builder(
      name = "json",
      type = CF_JSON.type
    )
    .build(),
    CompiledField.Builder(
      name = "appContext",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "aliases",
      type = GraphQLString.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "mlbPartner",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "trackingTitle",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * notNull wraps the list, so the items list itself must be present while any single entry may
   * still be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = CF_SiteProperties.type.list().notNull()
    )
    .selections(__items)
    .build()
  )
}
