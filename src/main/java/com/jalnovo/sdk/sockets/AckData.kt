/*
 * Moshi-serialized value pairing an event id and status with optional error and retry flag.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AckData(val eventId: String, val status: String, val error: String?, val retriesExhausted: Boolean?) {
}
