package com.jalnovo.sdk.media.adapters

import com.jalnovo.sdk.media.BaseQosClientData

/** Takes the QoS events of a playback and posts them to the QoS telemetry buffer. */
interface QOSPlaybackEventListener {
    fun onEvent(data: BaseQosClientData)
}
