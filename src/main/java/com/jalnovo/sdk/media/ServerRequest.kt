/*
 * Describes the result of one server request, with fetch status and network details in mutable
 * properties, and passes host, path, method and three defaulted optional values to
 * DustServerPayload.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.telemetry.dust.DustServerPayload
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ServerRequest(
    public var status: FetchStatus,
    public var serverIP: String?,
    public var cdnName: String?,
    public var networkType: NetworkType?,
    public var timeToFirstByte: Long?,
    public var error: NetworkError?,
    host: String,
    path: String,
    method: String,
    statusCode: Int? = null,
    requestId: String? = null,
    roundTripTime: Long? = null
) : DustServerPayload(host, path, method, statusCode, requestId, roundTripTime)
