package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.telemetry.TelemetryEvent
import com.jalnovo.sdk.internal.telemetry.dust.DustServerPayload

/** A QoS or QoE telemetry event: the server payload of the media call, if any, and the client's report. */
class QOSEvent<CLIENT>(
    mediaMetaData: DustServerPayload?,
    clientIdPayload: CLIENT
) : TelemetryEvent<DustServerPayload, CLIENT>(mediaMetaData, clientIdPayload)
