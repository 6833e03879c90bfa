/*
 * Declares the GraphQL JSON scalar, naming com.google.gson.JsonObject as its Kotlin class.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSON",
        "com.google.gson.JsonObject")
  }
}
