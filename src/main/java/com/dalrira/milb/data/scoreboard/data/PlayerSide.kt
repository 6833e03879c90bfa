/*
 * Serializable pair of optional code and description strings, where any field missing from the
 * input decodes to null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSide(
    val code: String? = null,
    val description: String? = null
)
