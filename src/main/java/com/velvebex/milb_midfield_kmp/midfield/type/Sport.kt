package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class Sport {
  companion object {
    /**
     * Schema object type "Sport", described by its name alone.
     */
    val type: ObjectType = ObjectType.Builder("Sport").build()
  }
}
