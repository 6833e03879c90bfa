package com.jalnovo.sdk.logging

import android.os.SystemClock
import javax.inject.Inject

/** A clock for QoE events that only moves forward: milliseconds since this provider was made. */
open class MonotonicTimestampProvider @Inject constructor() {
    private val start = SystemClock.elapsedRealtime()

    open val timestamp: Int
        get() = (SystemClock.elapsedRealtime() - start).toInt()
}
