/*
 * Maps the GraphQL String scalar to kotlin.String in an Apollo scalar descriptor.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "String", "kotlin.String")
  }
}
