/*
 * Describes, as Apollo compiled selections, the fields the players-by-ids query asks for, so the
 * runtime can read and normalize the response. __root is the public entry, with __getPlayers and
 * then __team nested under it.
 */
package mlb.atbat.data.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import mlb.atbat.data.model.type.GraphQLInt
import mlb.atbat.data.model.type.GraphQLString
import mlb.atbat.data.model.type.Person
import mlb.atbat.data.model.type.Team

object GetPlayersQuerySelections {
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
  )

  /**
   * This list is declared above __root because object properties initialize in source order; if it
   * came later, __root would read it as null.
   */
  private val __getPlayers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "useName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type
    ).selections(__team)
    .build(),
  )

  /**
   * The alias makes the response key players instead of getPlayers, and ids is filled at execution
   * time from the operation variable of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getPlayers",
      type = Person.type.list()
    ).alias("players")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "ids",
        value = CompiledVariable("ids")
      ).build()
    ))
    .selections(__getPlayers)
    .build(),
  )
}
