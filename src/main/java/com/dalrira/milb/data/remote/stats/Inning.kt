/*
 * One inning's number, ordinal label and home and away line scores; any field missing from the
 * serialized input defaults to null.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Inning(
    val num: Long? = null,
    val ordinalNum: String? = null,
    val home: InningAway? = null,
    val away: InningAway? = null,
)
