/*
 * Holds a serializable snapshot of a game's current inning, ball-strike-out count, per-inning
 * list, teams, defense and offense.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so decoding still succeeds when any key is
 * missing from the input.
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
