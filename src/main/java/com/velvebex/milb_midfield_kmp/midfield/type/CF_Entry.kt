/*
 * Declares the CF_Entry interface type, implemented by CF_SiteProperties and CF_Team.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.InterfaceType

class CF_Entry {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "CF_Entry").build()
  }
}
