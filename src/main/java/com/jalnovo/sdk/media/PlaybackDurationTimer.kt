/*
 * Times playback by delegating to a Guava Stopwatch. Each method is synchronized on this instance
 * and swallows start-while-running or stop-while-stopped errors, so callers need no state checks.
 */
package com.jalnovo.sdk.media

import com.google.common.base.Stopwatch
import java.util.concurrent.TimeUnit

/**
 * Thread-safe wrapper for Stopwatch.
 */
class PlaybackDurationTimer(private val stopwatch: Stopwatch = Stopwatch.createUnstarted()) {

    /**
     * The elapsed value adds up every start-to-stop span since the last reset. The -1 value
     * appears only when elapsed throws IllegalStateException.
     */
    @Synchronized
    fun getPlaybackDuration(): Long {
        return try {
            stopwatch.elapsed(TimeUnit.MILLISECONDS)
        } catch (e: IllegalStateException) {
            -1L
        }
    }

    @Synchronized
    fun stopTimer() {
        try {
            stopwatch.stop()
        } catch (e: IllegalStateException) {
            // Ignore if already stopped
        }
    }

    @Synchronized
    fun startTimer() {
        try {
            stopwatch.start()
        } catch (e: IllegalStateException) {
            // Ignore if already started
        }
    }

    @Synchronized
    fun reset() {
        // Reset sets the stopwatch to zero and leaves it stopped, so timing resumes only after
        // startTimer().
        stopwatch.reset()
    }
}
