package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

// Data returned by rebuffering started event
@JsonClass(generateAdapter = true)
data class RebufferingStartedEventData(override val playbackSessionId: String?) : BaseQosClientData
