/*
 * Serializable snapshot of the offensive side: batter, on-deck and in-hole players, pitcher, team
 * and three base slots.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any of these keys still decodes.
 */
@Serializable
data class Offense(
    val batter: Player? = null,
    val onDeck: Player? = null,
    val inHole: Player? = null,
    val pitcher: Player? = null,
    val team: Venue? = null,
    val first: Player? = null,
    val second: Player? = null,
    val third: Player? = null,
)
