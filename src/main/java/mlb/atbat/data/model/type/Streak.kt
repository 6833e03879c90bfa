/*
 * Holds the schema descriptor for the GraphQL object type Streak.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Streak {
  companion object {
    val type: ObjectType = ObjectType.Builder("Streak").build()
  }
}
