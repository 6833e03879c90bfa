/*
 * Models one league record that kotlinx.serialization can decode, with season dates and sport
 * nested as their own types.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes, and callers must
 * null-check each field before use.
 */
@Serializable
data class League(
    val id: Long? = null,
    val name: String? = null,
    val link: String? = null,
    val abbreviation: String? = null,
    val nameShort: String? = null,
    val seasonState: String? = null,
    val hasWildCard: Boolean? = null,
    val hasSplitSeason: Boolean? = null,
    val numGames: Long? = null,
    val hasPlayoffPoints: Boolean? = null,
    val numTeams: Long? = null,
    val seasonDateInfo: SeasonDateInfo? = null,
    val season: String? = null,
    val orgCode: String? = null,
    val conferencesInUse: Boolean? = null,
    val divisionsInUse: Boolean? = null,
    val sport: Sport? = null
)
