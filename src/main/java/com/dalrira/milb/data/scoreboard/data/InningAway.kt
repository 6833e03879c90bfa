/*
 * Holds run, hit and error counts; any field missing when decoding stays null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class InningAway(
    val runs: Long? = null,
    val hits: Long? = null,
    val errors: Long? = null
)
