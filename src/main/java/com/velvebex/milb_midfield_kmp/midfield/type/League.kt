/*
 * Exposes an Apollo ObjectType descriptor named League, built from its name alone.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class League {
  companion object {
    val type: ObjectType = ObjectType.Builder("League").build()
  }
}
