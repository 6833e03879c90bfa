package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.Optional

/**
 * Filter on an entry's system fields (id, publish dates and version). Every field defaults to
 * Optional.Absent, which leaves it out of the serialized input.
 */
data class CF_SysFilter(
  val id_exists: Optional<Boolean?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val id_not: Optional<String?> = Optional.Absent,
  val id_in: Optional<List<String?>?> = Optional.Absent,
  val id_not_in: Optional<List<String?>?> = Optional.Absent,
  val id_contains: Optional<String?> = Optional.Absent,
  val id_not_contains: Optional<String?> = Optional.Absent,
  val publishedAt_exists: Optional<Boolean?> = Optional.Absent,
  val publishedAt: Optional<Any?> = Optional.Absent,
  val publishedAt_not: Optional<Any?> = Optional.Absent,
  val publishedAt_in: Optional<List<Any?>?> = Optional.Absent,
  val publishedAt_not_in: Optional<List<Any?>?> = Optional.Absent,
  val publishedAt_gt: Optional<Any?> = Optional.Absent,
  val publishedAt_gte: Optional<Any?> = Optional.Absent,
  val publishedAt_lt: Optional<Any?> = Optional.Absent,
  val publishedAt_lte: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_exists: Optional<Boolean?> = Optional.Absent,
  val firstPublishedAt: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_not: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_in: Optional<List<Any?>?> = Optional.Absent,
  val firstPublishedAt_not_in: Optional<List<Any?>?> = Optional.Absent,
  val firstPublishedAt_gt: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_gte: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_lt: Optional<Any?> = Optional.Absent,
  val firstPublishedAt_lte: Optional<Any?> = Optional.Absent,
  val publishedVersion_exists: Optional<Boolean?> = Optional.Absent,
  val publishedVersion: Optional<Double?> = Optional.Absent,
  val publishedVersion_not: Optional<Double?> = Optional.Absent,
  val publishedVersion_in: Optional<List<Double?>?> = Optional.Absent,
  val publishedVersion_not_in: Optional<List<Double?>?> = Optional.Absent,
  val publishedVersion_gt: Optional<Double?> = Optional.Absent,
  val publishedVersion_gte: Optional<Double?> = Optional.Absent,
  val publishedVersion_lt: Optional<Double?> = Optional.Absent,
  val publishedVersion_lte: Optional<Double?> = Optional.Absent,
)
