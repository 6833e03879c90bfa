/*
 * Serializable pair of optional game markers: no-hitter and perfect game.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Either key missing from the input decodes to its null default.
 */
@Serializable
data class Flags(
    val noHitter: Boolean? = null,
    val perfectGame: Boolean? = null
)
