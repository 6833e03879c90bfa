/*
 * Holds the Apollo object type descriptor for the GraphQL AdEngineIdentifier type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class AdEngineIdentifier {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdEngineIdentifier").build()
  }
}
