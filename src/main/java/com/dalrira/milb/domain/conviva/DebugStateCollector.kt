/*
 * Records session and playback calls for diagnostics instead of sending them anywhere: each call
 * moves the current values into matching last fields before storing the new ones. Players and
 * playback requests are kept only as hash codes, plus the request time and title, and dumpState
 * renders both generations as text. The foreground, background and cleanup calls record nothing.
 */
package com.dalrira.milb.domain.conviva

import java.util.Objects

import kotlin.text.trimIndent

@Suppress("unused")
class DebugStateCollector {
    companion object {
        const val STATE_SESSION_START = 0
        const val STATE_PLAYBACK_REQUESTED = 1
        const val STATE_SESSION_END = 2
    }

    /**
     * Each tracked value has a last and a current field, so only the two most recent generations
     * are kept; all stay null until first reported.
     */
    private var lastState: Int? = null
    private var lastPlayerHash: Int? = null
    private var lastPlaybackRequestTs: Long? = null
    private var lastPlaybackRequestHash: Int? = null
    private var lastPlaybackRequestTitle: String? = null

    private var currentState: Int? = null
    private var currentPlayerHash: Int? = null
    private var currentPlaybackRequestTs: Long? = null
    private var currentPlaybackRequestHash: Int? = null
    private var currentPlaybackRequestTitle: String? = null

    fun reportAppForegrounded() {
    }

    fun reportAppBackgrounded() {
    }

    fun setupVideoAnalyticsWith() {
        updateState(STATE_SESSION_START)
    }

    /**
     * Only the hash is stored, so passing the same player object twice leaves equal last and
     * current values.
     */
    fun setPlayerWith(exoPlayer: Any) {
        this.lastPlayerHash = currentPlayerHash
        this.currentPlayerHash = exoPlayer.hashCode()
    }

    fun reportPlaybackRequested(
        streamUrl: String,
        gamePk: String,
        matchupTitle: String,
        gameDate: String,
        isLive: Boolean,
        viewerId: String?,
        duration: Long?,
        frameRate: Int?
    ) {
        updateState(STATE_PLAYBACK_REQUESTED)

        lastPlaybackRequestTs = currentPlaybackRequestTs
        lastPlaybackRequestHash = currentPlaybackRequestHash
        lastPlaybackRequestTitle = currentPlaybackRequestTitle

        currentPlaybackRequestTs = System.currentTimeMillis()
        // Objects.hash combines all eight arguments, nulls included, so a request that differs in
        // any argument usually gets a different hash, though collisions remain possible.
        currentPlaybackRequestHash =
            Objects.hash(streamUrl, gamePk, matchupTitle, gameDate, isLive, viewerId, duration, frameRate)
        currentPlaybackRequestTitle = matchupTitle
    }

    fun releaseVideoAnalytics() {
        updateState(STATE_SESSION_END)
    }

    fun cleanupSDK() {

    }

    fun dumpState(): String {
        // trimIndent strips the shared indentation, and the blank line separates the last block
        // from the current block.
        return """
        lastState: $lastState
        lastPlayerHash: $lastPlayerHash
        lastPlaybackRequestTs: $lastPlaybackRequestTs
        lastPlaybackRequestHash: $lastPlaybackRequestHash
        lastPlaybackRequestTitle: $lastPlaybackRequestTitle
        
        currentState: $currentState
        currentPlayerHash: $currentPlayerHash
        currentPlaybackRequestTs: $currentPlaybackRequestTs
        currentPlaybackRequestHash: $currentPlaybackRequestHash
        currentPlaybackRequestTitle: $currentPlaybackRequestTitle
        """.trimIndent()
    }

    private fun updateState(newState: Int) {
        lastState = currentState
        currentState = newState
    }
}
