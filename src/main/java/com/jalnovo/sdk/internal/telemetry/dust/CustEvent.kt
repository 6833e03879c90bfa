/*
 * Pairs an event name with an optional DataPair list, and Moshi builds its JSON adapter.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustEvent(
    val event: String,
    val data: List<DataPair>?
)
