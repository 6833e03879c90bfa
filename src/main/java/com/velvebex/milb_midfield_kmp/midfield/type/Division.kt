/*
 * Declares the Division object type used by each team's division field in the teams list query.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class Division {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Division").build()
  }
}
