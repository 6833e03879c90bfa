package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional
 * values.
 */
class GraphQLFloat {
  companion object {
    /**
     * Maps to kotlin.Double, which matches the double-precision range described above.
     */
    val type: CustomScalarType = CustomScalarType(
      name = "Float",
      className = "kotlin.Double"
    )
  }
}
