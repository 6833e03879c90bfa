/*
 * Holds the Apollo object type descriptor for the GraphQL LocationInfo type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class LocationInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationInfo").build()
  }
}
