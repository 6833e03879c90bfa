/*
 * Tag filter by id lists (all, some, none); an Absent list is omitted, while Present(null) sends
 * an explicit null.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.Optional

data class CF_ContentfulMetadataTagsFilter(
  val id_contains_all: Optional<List<String?>?> = Optional.Absent,
  val id_contains_some: Optional<List<String?>?> = Optional.Absent,
  val id_contains_none: Optional<List<String?>?> = Optional.Absent
)
