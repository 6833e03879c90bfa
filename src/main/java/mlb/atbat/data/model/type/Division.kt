/*
 * Holds the schema descriptor for the GraphQL object type Division.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Division {
  companion object {
    val type: ObjectType = ObjectType.Builder("Division").build()
  }
}
