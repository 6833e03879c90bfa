/*
 * Models a game's linescore decoded with kotlinx.serialization: inning position, ball-strike-out
 * count, per-inning entries, team totals, and the defensive and offensive sides.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the JSON decodes as null.
 */
@Serializable
data class Linescore(
    val currentInning: Long? = null,
    val currentInningOrdinal: String? = null,
    val inningState: String? = null,
    val inningHalf: String? = null,
    val isTopInning: Boolean? = null,
    val scheduledInnings: Long? = null,
    val innings: List<Inning>? = null,
    val teams: LinescoreTeams? = null,
    val defense: Defense? = null,
    val offense: Offense? = null,
    val balls: Long? = null,
    val strikes: Long? = null,
    val outs: Long? = null,
    val note: String? = null
)
