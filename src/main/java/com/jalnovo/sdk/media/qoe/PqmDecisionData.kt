/*
 * Carries the decision values attached to a snapshot. nextCdnUrl has a default, so constructor
 * callers may omit it.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PqmDecisionData(
        val nextAction: SnapshotNextAction,
        val nextCdnUrl: String = "",
        val nextVideoBitrate: Long,
        val estimateBandwidth: Long,
        val perceivedBandwidth: Long)
