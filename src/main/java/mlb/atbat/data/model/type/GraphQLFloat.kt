/*
 * Binds the GraphQL Float scalar to kotlin.Float as its Kotlin type.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
