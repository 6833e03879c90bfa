/*
 * Holds the schema descriptor for the GraphQL object type PlayerEntity.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class PlayerEntity {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlayerEntity").build()
  }
}
