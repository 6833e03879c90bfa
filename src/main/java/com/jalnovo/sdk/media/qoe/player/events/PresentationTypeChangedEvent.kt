package com.jalnovo.sdk.media.qoe.player.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalnovo.sdk.media.AudioRendition
import com.jalnovo.sdk.media.SubtitleRendition
import com.jalnovo.sdk.media.qoe.PresentationType

/**
 * PresentationTypeChangedEvent
 *
 * Data class representing a change in the presentation type.
 *
 * @property presentationType the type of the presentation
 * @property videoBitrate the bitrate of the video stream
 * @property videoBitrateAverage the average bitrate of the video stream
 * @property audioBitrate the bitrate of the audio stream
 * @property audioChannels the number of audio channels
 * @property audioCodec the codec of the audio stream
 * @property audio the information of the selected [AudioRendition]
 * @property subtitle the information of the selected [SubtitleRendition]
 * @property areSubtitlesVisible true if subtitles are visible, false otherwise
 * @property adMetadata the ad metadata, if any
 */
data class PresentationTypeChangedEvent @JvmOverloads constructor(
    val presentationType: PresentationType,
    val videoBitrate: Long,
    val videoBitrateAverage: Long,
    val audioBitrate: Long,
    val audioChannels: Int?,
    val audioCodec: String?,
    val audio: AudioRendition?,
    val subtitle: SubtitleRendition?,
    val areSubtitlesVisible: Boolean?,
    val adMetadata: AdMetadata? = null,
)
