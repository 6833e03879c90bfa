/*
 * Holds the Apollo object type descriptor for the GraphQL AdExperience type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class AdExperience {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdExperience").build()
  }
}
