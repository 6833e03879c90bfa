/*
 * Holds the schema descriptor for the GraphQL object type LeagueRecord.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class LeagueRecord {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeagueRecord").build()
  }
}
