/*
 * Describes, as Apollo compiled selections, the player carousel query. It returns a list of
 * entries, and each entry holds one player with an id, names and a team with an id and a name. All
 * four arguments are bound to operation variables of the same names. The nested lists are declared
 * innermost first because __root reads them while the object initializes.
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
import mlb.atbat.data.model.type.PlayerEntity
import mlb.atbat.data.model.type.Team

object PlayerCarouselQuerySelections {
  /**
   * Unlike the players-by-ids query, this team selection also asks for name.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
  )

  private val __player: List<CompiledSelection> = listOf(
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
   * Each list element selects only player, so player is the only field read from each entry.
   */
  private val __getPlayerSelectionIndex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "player",
      type = Person.type
    ).selections(__player)
    .build(),
  )

  /**
   * language, limit, slug and source all come from variables, and none is fixed here, so the
   * caller chooses every value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getPlayerSelectionIndex",
      type = PlayerEntity.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "language",
        value = CompiledVariable("language")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("slug")
      ).build(),
      CompiledArgument.Builder(
        name = "source",
        value = CompiledVariable("source")
      ).build()
    ))
    .selections(__getPlayerSelectionIndex)
    .build(),
  )
}
