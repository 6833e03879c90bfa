/*
 * One side's inning runs, hits, errors and left-on-base count; Inning uses this type for both its
 * home and away fields.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class InningAway(
    val runs: Long? = null,
    val hits: Long? = null,
    val errors: Long? = null,
    val leftOnBase: Long? = null,
)
