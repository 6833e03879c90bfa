/*
 * Binds the GraphQL Boolean scalar to kotlin.Boolean as its Kotlin type.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
