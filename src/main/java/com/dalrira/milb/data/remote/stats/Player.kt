/*
 * Models one player decoded by kotlinx.serialization, with nested stats collections and batting
 * and pitching sides; every field defaults to null, so a payload missing any key still decodes.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Player(
    val id: Long? = null,
    val fullName: String? = null,
    val link: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val stats: List<PlayerStatsCollection>? = null,
    val batSide: PlayerSide? = null,
    val pitchHand: PlayerSide? = null
)
