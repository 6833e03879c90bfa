/*
 * Holds the schema descriptor for the GraphQL object type SpecialTeamRecord.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class SpecialTeamRecord {
  companion object {
    val type: ObjectType = ObjectType.Builder("SpecialTeamRecord").build()
  }
}
