/*
 * Implements MilbConvivaManager without touching the Conviva SDK. Each override only writes one
 * debug line through Timber under a shared tag, and the class holds no session, player or SDK
 * state, so calls can arrive in any order or be repeated.
 */
package com.dalrira.milb.domain.conviva

import android.content.Context
import com.dalrira.milb.app.logD
import timber.log.Timber

/**
 *  No-op implementation of Conviva that only logs its calls
 */
class VoidConvivaManagerImpl : MilbConvivaManager {

    /**
     * debugData is printed inside brackets, so a null shows as "[null]" and an empty string as
     * "[]".
     */
    override fun setupVideoAnalyticsWith(context: Context, debugData: String?) {
        Timber.logD(TAG, "setupVideoAnalyticsWith called with debugData: [$debugData]")
    }

    override fun setPlayerWith(exoPlayer: Any) {
        Timber.logD(TAG, "setPlayerWith() called with: exoPlayer = $exoPlayer")
    }

    override fun reportPlaybackRequested(
        streamUrl: String,
        gamePk: String,
        matchupTitle: String,
        gameDate: String,
        isLive: Boolean,
        viewerId: String?,
        duration: Long?,
        frameRate: Int?
    ) {
        // All eight arguments go into one line as given, nulls included for viewerId, duration and
        // frameRate; none are checked or transformed.
        Timber.logD(
            TAG,
            "reportPlaybackRequested() called with: streamUrl = $streamUrl, gamePk = $gamePk, matchupTitle = $matchupTitle, gameDate = $gameDate, isLive = $isLive, viewerId = $viewerId, duration = $duration, frameRate = $frameRate"
        )
    }

    override fun reportAppBackgrounded() {
        Timber.logD(TAG, "reportAppBackgrounded() called")
    }

    override fun reportAppForegrounded() {
        Timber.logD(TAG, "reportAppForegrounded() called")
    }

    override fun releaseVideoAnalytics() {
        Timber.logD(TAG, "releaseVideoAnalytics() called")
    }

    override fun cleanupSDK() {
        Timber.logD(TAG, "cleanupSDK() called")
    }

    companion object {
        /**
         * The same tag is used by every log call in this class.
         */
        private const val TAG = "VoidConvivaManagerImpl"
    }
}
