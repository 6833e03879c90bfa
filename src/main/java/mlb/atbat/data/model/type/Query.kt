/*
 * Describes the GraphQL object type named Query, declaring no interfaces.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
