package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

// Data returned by rebuffering ended event
@JsonClass(generateAdapter = true)
data class RebufferingEndedEventData(override val playbackSessionId: String?) : BaseQosClientData
