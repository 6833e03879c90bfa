/*
 * Holds the Apollo object type descriptor for the GraphQL Content type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class Content {
  companion object {
    val type: ObjectType = ObjectType.Builder("Content").build()
  }
}
