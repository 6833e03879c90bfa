/*
 * Maps the GraphQL Float scalar to kotlin.Float in an Apollo scalar descriptor.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Float", "kotlin.Float")
  }
}
