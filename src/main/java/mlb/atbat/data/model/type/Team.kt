/*
 * Holds the schema descriptor for the GraphQL object type Team.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Team {
  companion object {
    val type: ObjectType = ObjectType.Builder("Team").build()
  }
}
