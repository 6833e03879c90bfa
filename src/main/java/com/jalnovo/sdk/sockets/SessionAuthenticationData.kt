/*
 * Holds an optional session id and access token for JSON mapping.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionAuthenticationData(val sessionId: String?, val accessToken: String?)
