/*
 * Holds the Apollo object type descriptor for the GraphQL Entitlement type.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class Entitlement {
  companion object {
    val type: ObjectType = ObjectType.Builder("Entitlement").build()
  }
}
