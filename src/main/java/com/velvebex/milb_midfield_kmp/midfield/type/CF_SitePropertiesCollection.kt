/*
 * Declares the CF_SitePropertiesCollection object type, the type of the object the allTeams field
 * returns.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class CF_SitePropertiesCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CF_SitePropertiesCollection").build()
  }
}
