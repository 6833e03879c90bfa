/*
 * Maps the GraphQL ID scalar to kotlin.String in an Apollo scalar descriptor.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
