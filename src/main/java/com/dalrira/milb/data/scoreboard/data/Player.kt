/*
 * Carries one player's identity, stats, batting and pitching sides, position and current team as a
 * serializable value.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that leaves out any
 * of these keys.
 */
@Serializable
data class Player(
    val id: Long? = null,
    val fullName: String? = null,
    val lastName: String? = null,
    val link: String? = null,
    val stats: List<PlayerStatsCollection>? = null,
    val batSide: PlayerSide? = null,
    val pitchHand: PlayerSide? = null,
    val primaryPosition: PlayerPrimaryPosition? = null,
    val currentTeam: Team? = null
)
