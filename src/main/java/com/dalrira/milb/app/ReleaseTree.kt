/*
 * Timber tree for release builds that writes WARN, ERROR and ASSERT to the Android log, sending
 * ASSERT through Log.wtf. Shorter messages go out in one call. Longer ones are split at each
 * newline and then into chunks of at most MAX_LOG_LENGTH characters.
 */
package com.dalrira.milb.app

import android.util.Log
import timber.log.Timber

class ReleaseTree : Timber.Tree() {

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A message of exactly 4000 characters takes the splitting path below.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
            return
        }

        // Split long messages by line, then into chunks that fit the log limit.
        val length = message.length
        var i = 0
        while (i < length) {
            var newline = message.indexOf('\n', i)
            // With no newline left, the rest of the message is treated as one line.
            newline = if (newline != -1) newline else length
            do {
                // For example, a 9000-character line starting at 0 prints the chunks 0–4000,
                // 4000–8000 and 8000–9000.
                val end = Math.min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            // Steps past the newline character so that it is never printed. An empty line between
            // two newlines still logs one empty part, because the do block runs once.
            i++
        }
    }

    /**
     * Only WARN, ERROR and ASSERT reach log; lower priorities are dropped.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority == Log.WARN || priority == Log.ERROR || priority == Log.ASSERT
    }
}
