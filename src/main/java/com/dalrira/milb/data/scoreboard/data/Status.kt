/*
 * Holds a game's status codes and TBD start flag; every field defaults to null, so missing keys
 * decode.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val abstractGameState: String? = null,
    val detailedState: String? = null,
    val codedGameState: String? = null,
    val statusCode: String? = null,
    val startTimeTBD: Boolean? = null,
)
