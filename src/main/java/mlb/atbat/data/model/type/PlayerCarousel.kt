/*
 * Holds the schema descriptor for the GraphQL object type PlayerCarousel.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class PlayerCarousel {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlayerCarousel").build()
  }
}
