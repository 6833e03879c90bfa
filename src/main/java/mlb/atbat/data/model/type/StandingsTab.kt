/*
 * Holds the schema descriptor for the GraphQL object type StandingsTab.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class StandingsTab {
  companion object {
    val type: ObjectType = ObjectType.Builder("StandingsTab").build()
  }
}
