/*
 * Binds the GraphQL ID scalar to kotlin.String, matching String's mapping.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
