package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

// Data returned by playback initialized event: the tracks, player and stream a playback starts with
@JsonClass(generateAdapter = true)
data class PlaybackInitializedEventData(
    override val playbackSessionId: String?,
    val audioChannels: Int?,
    val audioCodec: String?,
    val audioLanguage: String?,
    val audioName: String?,
    val playhead: Long,
    val subtitleLanguage: String?,
    val subtitleName: String?,
    val subtitleVisibility: Boolean?,
    val videoCodec: String?,
    val videoRange: String?,
    val videoPlayerName: String,
    val videoPlayerVersion: String,
    val startBitrateAvg: Long?,
    val startBitratePeak: Long?,
    val streamUrl: String
) : BaseQosClientData
