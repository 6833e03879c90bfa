/*
 * Declares the CF_JSON custom scalar mapped to kotlin.Any; each item's json field uses it.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.CustomScalarType

class CF_JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "CF_JSON",
      className = "kotlin.Any"
    )
  }
}
