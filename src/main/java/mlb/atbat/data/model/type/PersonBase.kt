/*
 * Describes the GraphQL interface PersonBase, which Person's descriptor lists among interfaces.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.InterfaceType

class PersonBase {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PersonBase").build()
  }
}
