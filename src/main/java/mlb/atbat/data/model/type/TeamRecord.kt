/*
 * Holds the schema descriptor for the GraphQL object type TeamRecord.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class TeamRecord {
  companion object {
    val type: ObjectType = ObjectType.Builder("TeamRecord").build()
  }
}
