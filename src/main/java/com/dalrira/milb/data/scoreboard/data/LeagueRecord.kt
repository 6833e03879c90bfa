/*
 * Holds win and loss counts; either field missing when decoding stays null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class LeagueRecord(
    val wins: Long? = null,
    val losses: Long? = null
)
