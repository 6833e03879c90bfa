/*
 * Holds the Apollo object type descriptor for the GraphQL Keyword type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class Keyword {
  companion object {
    val type: ObjectType = ObjectType.Builder("Keyword").build()
  }
}
