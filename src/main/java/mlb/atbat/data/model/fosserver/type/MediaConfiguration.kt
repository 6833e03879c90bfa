/*
 * Holds the Apollo object type descriptor for the GraphQL MediaConfiguration type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class MediaConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder("MediaConfiguration").build()
  }
}
