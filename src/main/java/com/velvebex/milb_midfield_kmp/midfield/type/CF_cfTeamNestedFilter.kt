package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, which Apollo leaves out of the serialized input, so
 * only the conditions wrapped in Optional.Present are sent. Each field name pairs a team attribute
 * with a suffix for exists, not, in, not_in, contains or not_contains. Every inner type is
 * nullable, as the input adapter writes it, so any field can be sent as an explicit null through
 * Optional.Present(null). OR and AND nest further CF_cfTeamNestedFilter values, so conditions can
 * be grouped to any depth. An empty list is still sent as present.
 */
data class CF_cfTeamNestedFilter(
  val sys: Optional<CF_SysFilter?> = Optional.Absent,
  val contentfulMetadata: Optional<CF_ContentfulMetadataFilter?> = Optional.Absent,
  val teamId_exists: Optional<Boolean?> = Optional.Absent,
  val teamId: Optional<String?> = Optional.Absent,
  val teamId_not: Optional<String?> = Optional.Absent,
  val teamId_in: Optional<List<String?>?> = Optional.Absent,
  val teamId_not_in: Optional<List<String?>?> = Optional.Absent,
  val teamId_contains: Optional<String?> = Optional.Absent,
  val teamId_not_contains: Optional<String?> = Optional.Absent,
  val name_exists: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val name_not: Optional<String?> = Optional.Absent,
  val name_in: Optional<List<String?>?> = Optional.Absent,
  val name_not_in: Optional<List<String?>?> = Optional.Absent,
  val name_contains: Optional<String?> = Optional.Absent,
  val name_not_contains: Optional<String?> = Optional.Absent,
  val teamNameDisplay_exists: Optional<Boolean?> = Optional.Absent,
  val teamNameDisplay: Optional<String?> = Optional.Absent,
  val teamNameDisplay_not: Optional<String?> = Optional.Absent,
  val teamNameDisplay_in: Optional<List<String?>?> = Optional.Absent,
  val teamNameDisplay_not_in: Optional<List<String?>?> = Optional.Absent,
  val teamNameDisplay_contains: Optional<String?> = Optional.Absent,
  val teamNameDisplay_not_contains: Optional<String?> = Optional.Absent,
  val triCode_exists: Optional<Boolean?> = Optional.Absent,
  val triCode: Optional<String?> = Optional.Absent,
  val triCode_not: Optional<String?> = Optional.Absent,
  val triCode_in: Optional<List<String?>?> = Optional.Absent,
  val triCode_not_in: Optional<List<String?>?> = Optional.Absent,
  val triCode_contains: Optional<String?> = Optional.Absent,
  val triCode_not_contains: Optional<String?> = Optional.Absent,
  val sportId_exists: Optional<Boolean?> = Optional.Absent,
  val sportId: Optional<String?> = Optional.Absent,
  val sportId_not: Optional<String?> = Optional.Absent,
  val sportId_in: Optional<List<String?>?> = Optional.Absent,
  val sportId_not_in: Optional<List<String?>?> = Optional.Absent,
  val sportId_contains: Optional<String?> = Optional.Absent,
  val sportId_not_contains: Optional<String?> = Optional.Absent,
  val type_exists: Optional<Boolean?> = Optional.Absent,
  val type: Optional<String?> = Optional.Absent,
  val type_not: Optional<String?> = Optional.Absent,
  val type_in: Optional<List<String?>?> = Optional.Absent,
  val type_not_in: Optional<List<String?>?> = Optional.Absent,
  val type_contains: Optional<String?> = Optional.Absent,
  val type_not_contains: Optional<String?> = Optional.Absent,
  val sid_exists: Optional<Boolean?> = Optional.Absent,
  val sid: Optional<String?> = Optional.Absent,
  val sid_not: Optional<String?> = Optional.Absent,
  val sid_in: Optional<List<String?>?> = Optional.Absent,
  val sid_not_in: Optional<List<String?>?> = Optional.Absent,
  val sid_contains: Optional<String?> = Optional.Absent,
  val sid_not_contains: Optional<String?> = Optional.Absent,
  val OR: Optional<List<CF_cfTeamNestedFilter?>?> = Optional.Absent,
  val AND: Optional<List<CF_cfTeamNestedFilter?>?> = Optional.Absent,
)
