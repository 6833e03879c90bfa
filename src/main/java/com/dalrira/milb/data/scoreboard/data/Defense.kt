/*
 * Serializable defense data holding an optional pitcher, which stays null when the field is
 * missing.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Defense(
    val pitcher: Player? = null
)
