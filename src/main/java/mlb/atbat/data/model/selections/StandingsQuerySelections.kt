/*
 * Describes, as Apollo compiled selections, the standings query. It returns a non-null Standings
 * object under the key standings, filled from the shared RecordsSelections fragment, and both the
 * season and the standings types are bound to caller variables.
 */
package mlb.atbat.data.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import mlb.atbat.data.model.fragment.selections.RecordsSelections
import mlb.atbat.data.model.type.GraphQLString
import mlb.atbat.data.model.type.Standings

object StandingsQuerySelections {
  /**
   * __typename lets the runtime confirm that the object is a Standings, the fragment's only
   * possible type, before it applies the fragment's fields.
   */
  private val __getStandings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Standings",
      possibleTypes = listOf("Standings")
    ).selections(RecordsSelections.__root)
    .build(),
  )

  /**
   * The variable names differ from the argument names: year feeds season and type feeds
   * standingsTypes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getStandings",
      type = Standings.type.notNull()
    ).alias("standings")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "season",
        value = CompiledVariable("year")
      ).build(),
      CompiledArgument.Builder(
        name = "standingsTypes",
        value = CompiledVariable("type")
      ).build()
    ))
    .selections(__getStandings)
    .build(),
  )
}
