/*
 * Holds an optional refresh reason and session id, both nullable in JSON.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerTokenRefreshData(val reason: TokenRefreshReason?, val sessionId: String?)
