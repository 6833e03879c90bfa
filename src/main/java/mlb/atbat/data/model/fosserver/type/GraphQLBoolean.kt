/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean in an Apollo scalar descriptor.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Boolean", "kotlin.Boolean")
  }
}
