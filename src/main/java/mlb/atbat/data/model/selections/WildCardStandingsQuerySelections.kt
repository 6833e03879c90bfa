/*
 * Describes, as Apollo compiled selections, the wild card standings query. It requests
 * getWildCardStandingsWithLeaders with the same RecordsSelections fragment that the other
 * standings queries use, so all three read the same record fields.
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

object WildCardStandingsQuerySelections {
  /**
   * This uses the same pairing of __typename and fragment as the regular standings query.
   */
  private val __getWildCardStandingsWithLeaders: List<CompiledSelection> = listOf(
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
   * The alias standings makes the response key match the other standings queries, and season takes
   * its value from the variable year.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getWildCardStandingsWithLeaders",
      type = Standings.type.notNull()
    ).alias("standings")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "season",
        value = CompiledVariable("year")
      ).build()
    ))
    .selections(__getWildCardStandingsWithLeaders)
    .build(),
  )
}
