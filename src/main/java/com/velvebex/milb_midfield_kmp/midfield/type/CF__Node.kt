/*
 * Declares the CF__Node interface, the second interface of CF_SiteProperties and CF_Team.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.InterfaceType

class CF__Node {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "CF__Node").build()
  }
}
