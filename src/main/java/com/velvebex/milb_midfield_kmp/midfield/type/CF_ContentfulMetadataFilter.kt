/*
 * Input filter on metadata tags; fields left Optional.Absent are omitted when sent.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.Optional

data class CF_ContentfulMetadataFilter(
  val tags_exists: Optional<Boolean?> = Optional.Absent,
  val tags: Optional<CF_ContentfulMetadataTagsFilter?> = Optional.Absent
)
