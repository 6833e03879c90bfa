package com.jalnovo.sdk.media.adapters

import com.jalnovo.sdk.media.BaseQosClientData
import com.jalnovo.sdk.media.qoe.QoEEventDataBuilder

/** Takes the QoS and QoE events of a playback and posts them to the telemetry buffer. */
interface QOSPlaybackEventListener {
    fun onEvent(data: BaseQosClientData)

    /** Builds the QoE event of [builder] and posts it, unless the playback session already ended. */
    fun onQoEEvent(builder: QoEEventDataBuilder)
}
