/*
 * Holds the schema descriptor for the GraphQL object type Standings.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Standings {
  companion object {
    val type: ObjectType = ObjectType.Builder("Standings").build()
  }
}
