/*
 * Holds the schema descriptor for the GraphQL object type StandingsColumn.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class StandingsColumn {
  companion object {
    val type: ObjectType = ObjectType.Builder("StandingsColumn").build()
  }
}
