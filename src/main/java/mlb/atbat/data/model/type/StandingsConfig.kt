/*
 * Holds the schema descriptor for the GraphQL object type StandingsConfig.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class StandingsConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("StandingsConfig").build()
  }
}
