/*
 * Holds the Apollo object type descriptor for the GraphQL AudioTrack type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class AudioTrack {
  companion object {
    val type: ObjectType = ObjectType.Builder("AudioTrack").build()
  }
}
