/*
 * Binds the GraphQL Int scalar to kotlin.Int as its Kotlin type.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
