package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class Team {
  companion object {
    /**
     * Schema object type "Team", described by its name alone.
     */
    val type: ObjectType = ObjectType.Builder("Team").build()
  }
}
