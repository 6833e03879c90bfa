/*
 * Declares the CF_Team object type, with the same two interfaces as CF_SiteProperties; it types
 * each item's team field.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class CF_Team {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CF_Team")
      .interfaces(listOf(
        CF_Entry.type,
        CF__Node.type
      ))
      .build()
  }
}
