/*
 * Declares the CF_DateTime custom scalar; with kotlin.Any as its class, values stay untyped.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.CustomScalarType

class CF_DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "CF_DateTime",
      className = "kotlin.Any"
    )
  }
}
