/*
 * Serializable inning with its number and home and away InningAway entries, each defaulting to
 * null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Inning (
    val num: Long? = null,
    val home: InningAway? = null,
    val away: InningAway? = null
)
