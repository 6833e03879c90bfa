package com.jalnovo.sdk.media.qoe.player.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalnovo.sdk.media.qoe.ApplicationContext
import com.jalnovo.sdk.media.qoe.ErrorLevel
import com.jalnovo.sdk.media.qoe.PresentationType
import com.jalnovo.sdk.media.qoe.QoePlaybackError

/**
 * Data class representing a non-fatal error in the player.
 *
 * Includes Ad Metadata.
 */
data class NonFatalPlaybackErrorEvent(
    val error: QoePlaybackError,
    val errorLevel: ErrorLevel,
    val errorDetail: String?,
    val applicationContext: ApplicationContext,
    val adMetadata: AdMetadata?,
    val presentationTypeOverride: PresentationType? = null
)
