/*
 * Holds the schema descriptor for the GraphQL object type StandingsBlurb.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class StandingsBlurb {
  companion object {
    val type: ObjectType = ObjectType.Builder("StandingsBlurb").build()
  }
}
