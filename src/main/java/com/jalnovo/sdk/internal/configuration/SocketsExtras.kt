/*
 * Holds socket service settings, with defaults for the retry policy, the unacknowledged-event
 * buffer and a deduplication store size of 100.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocketsExtras(
    val retryPolicy: RetryPolicy = RetryPolicy(5.0, 1.3, 3, 900),
    val unacknowledgedEventBuffer: UnacknowledgedEventBufferParameters? = UnacknowledgedEventBufferParameters(),
    val messageDeduplicationStoreSize: Int = 100,
) : ServiceExtras
