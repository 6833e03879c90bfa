/*
 * Holds the schema descriptor for the GraphQL object type NextGame.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class NextGame {
  companion object {
    val type: ObjectType = ObjectType.Builder("NextGame").build()
  }
}
