/*
 * Holds the schema descriptor for the GraphQL object type League.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class League {
  companion object {
    val type: ObjectType = ObjectType.Builder("League").build()
  }
}
