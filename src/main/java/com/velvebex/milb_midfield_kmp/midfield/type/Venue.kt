package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class Venue {
  companion object {
    /**
     * Schema object type "Venue", described by its name alone.
     */
    val type: ObjectType = ObjectType.Builder("Venue").build()
  }
}
