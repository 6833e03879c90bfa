/*
 * Internal Moshi-serialized value bundling an access token with application and WebSocket device
 * data.
 */
package com.jalnovo.sdk.sockets

import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthData(
        val accessToken: String,
        val application: BaseDustClientData.Application,
        val device: BaseDustClientData.WebSocketDustDevice
)
