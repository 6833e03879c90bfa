/*
 * Declares the CF_SiteProperties object type implementing CF_Entry and CF__Node; it types each
 * entry of the fragment's items list.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class CF_SiteProperties {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CF_SiteProperties")
      .interfaces(listOf(
        CF_Entry.type,
        CF__Node.type
      ))
      .build()
  }
}
