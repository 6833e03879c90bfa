/*
 * Holds the Apollo object type descriptor for the GraphQL HeartbeatInfo type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class HeartbeatInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("HeartbeatInfo").build()
  }
}
