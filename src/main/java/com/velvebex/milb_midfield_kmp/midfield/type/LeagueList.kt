/*
 * Enumerates the values of the GraphQL enum LeagueList, with each constant carrying its own name
 * as rawValue. Server strings are turned into constants through safeValueOf, which falls back to
 * UNKNOWN__ for any string it does not recognise. knownValues lists every constant except that
 * fallback. The EnumType in the companion names the same values for Apollo's type descriptors.
 */
package com.velvebex.milb_midfield_kmp.midfield.type

import com.apollographql.apollo3.api.EnumType

enum class LeagueList(
  val rawValue: String,
) {
  MILB_FULL("MILB_FULL"),
  MILB_SHORT("MILB_SHORT"),
  MILB_COMPLEX("MILB_COMPLEX"),
  MILB_ALL("MILB_ALL"),
  MILB_ALL_NOMEX("MILB_ALL_NOMEX"),
  MILB_ALL_DOMESTIC("MILB_ALL_DOMESTIC"),
  MILB_NONCOMP("MILB_NONCOMP"),
  MILB_NONCOMP_NOMEX("MILB_NONCOMP_NOMEX"),
  MILB_DOMCOMP("MILB_DOMCOMP"),
  MILB_INTCOMP("MILB_INTCOMP"),
  WIN_NOABL("WIN_NOABL"),
  WIN_CARIBBEAN("WIN_CARIBBEAN"),
  WIN_ALL("WIN_ALL"),
  ABL("ABL"),
  MEX_ALL("MEX_ALL"),
  MLB("MLB"),
  MLB_HIST("MLB_HIST"),
  MLB_MILB("MLB_MILB"),
  MLB_MILB_HIST("MLB_MILB_HIST"),
  MLB_MILB_WIN("MLB_MILB_WIN"),
  BASEBALL_ALL("BASEBALL_ALL"),
  MLB_SPRING("MLB_SPRING"),
  /**
   * Returned by safeValueOf for raw values not known to this client.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the same 22 raw values as knownValues, in the same order, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "LeagueList",
      listOf("MILB_FULL", "MILB_SHORT", "MILB_COMPLEX", "MILB_ALL", "MILB_ALL_NOMEX", "MILB_ALL_DOMESTIC", "MILB_NONCOMP", "MILB_NONCOMP_NOMEX", "MILB_DOMCOMP", "MILB_INTCOMP", "WIN_NOABL", "WIN_CARIBBEAN", "WIN_ALL", "ABL", "MEX_ALL", "MLB", "MLB_HIST", "MLB_MILB", "MLB_MILB_HIST", "MLB_MILB_WIN", "BASEBALL_ALL", "MLB_SPRING")
    )

    /**
     * Scans values() and compares rawValue exactly and case-sensitively, so "MLB" gives MLB while
     * "mlb" or an empty string falls through to UNKNOWN__. Unlike valueOf, it never throws on an
     * unrecognised string.
     */
    fun safeValueOf(rawValue: String): LeagueList {
      for (knownValue in values()) {
        if (knownValue.rawValue == rawValue) {
          return knownValue
        }
      }
      return UNKNOWN__
    }

    /**
     * Leaves out UNKNOWN__, so iterating it yields only the 22 values the server schema defines.
     */
    fun knownValues(): Array<LeagueList> = arrayOf(
      MILB_FULL,
      MILB_SHORT,
      MILB_COMPLEX,
      MILB_ALL,
      MILB_ALL_NOMEX,
      MILB_ALL_DOMESTIC,
      MILB_NONCOMP,
      MILB_NONCOMP_NOMEX,
      MILB_DOMCOMP,
      MILB_INTCOMP,
      WIN_NOABL,
      WIN_CARIBBEAN,
      WIN_ALL,
      ABL,
      MEX_ALL,
      MLB,
      MLB_HIST,
      MLB_MILB,
      MLB_MILB_HIST,
      MLB_MILB_WIN,
      BASEBALL_ALL,
      MLB_SPRING,
    )
  }
}
