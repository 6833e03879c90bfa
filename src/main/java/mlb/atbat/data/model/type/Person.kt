/*
 * Describes the GraphQL object type Person, declared as implementing PersonBase's interface.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Person {
  companion object {
    val type: ObjectType = ObjectType.Builder("Person").interfaces(listOf(PersonBase.type)).build()
  }
}
