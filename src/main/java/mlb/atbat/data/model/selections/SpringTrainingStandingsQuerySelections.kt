/*
 * Describes, as Apollo compiled selections, the spring training standings query. It returns one
 * non-null Standings object under the key standings, and that object's fields come from the shared
 * RecordsSelections fragment.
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

object SpringTrainingStandingsQuerySelections {
  /**
   * The record fields come from RecordsSelections, so changing that fragment also changes this
   * query and the other two standings queries that embed it.
   */
  private val __getSpringTrainingStandings: List<CompiledSelection> = listOf(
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
   * The argument is named season, but its value comes from the variable year.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getSpringTrainingStandings",
      type = Standings.type.notNull()
    ).alias("standings")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "season",
        value = CompiledVariable("year")
      ).build()
    ))
    .selections(__getSpringTrainingStandings)
    .build(),
  )
}
