package com.jalnovo.sdk.internal.ktx

/** Keeps blocking work off the main thread. */
interface ThreadGuard {
    /** Runs [function], or throws if called on the main thread. */
    fun <T> withMainThreadGuard(function: () -> T): T
}
