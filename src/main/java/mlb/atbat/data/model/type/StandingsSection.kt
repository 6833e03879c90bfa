/*
 * Holds the schema descriptor for the GraphQL object type StandingsSection.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class StandingsSection {
  companion object {
    val type: ObjectType = ObjectType.Builder("StandingsSection").build()
  }
}
