/*
 * Wraps a schedule's dates list, which has no default, so decoding throws when the key is missing.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleResponse(
    val dates: List<StatsDate>
)
