/*
 * Holds the Apollo object type descriptor for the GraphQL AdScenario type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class AdScenario {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdScenario").build()
  }
}
