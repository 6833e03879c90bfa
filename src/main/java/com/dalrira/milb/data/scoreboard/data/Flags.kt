/*
 * Serializable game flags for no-hitter and perfect game, each null when the input omits it.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Flags(
    val noHitter: Boolean? = null,
    val perfectGame: Boolean? = null
)
