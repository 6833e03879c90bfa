/*
 * Contract for a video analytics manager that receives app foreground and background changes, the
 * player object, per-playback request details, and session setup, release and SDK cleanup calls.
 */
package com.dalrira.milb.domain.conviva

import android.content.Context

interface MilbConvivaManager {
    fun setupVideoAnalyticsWith(context: Context, debugData: String? = null)
    fun reportAppForegrounded()
    fun reportAppBackgrounded()

    fun setPlayerWith(exoPlayer: Any)
    fun reportPlaybackRequested(
        streamUrl: String,
        gamePk: String,
        matchupTitle: String,
        gameDate: String,
        isLive: Boolean,
        viewerId: String?,
        duration: Long?,
        frameRate: Int?
    )
    fun releaseVideoAnalytics()
    fun cleanupSDK()
}
