/*
 * Binds the GraphQL String scalar to kotlin.String as its Kotlin type.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
