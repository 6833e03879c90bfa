package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    /**
     * Schema root type "Query", described by its name alone.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
