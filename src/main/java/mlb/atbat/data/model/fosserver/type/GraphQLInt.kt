/*
 * Maps the GraphQL Int scalar to kotlin.Int in an Apollo scalar descriptor.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Int", "kotlin.Int")
  }
}
