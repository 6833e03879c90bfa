package com.jalnovo.sdk.internal.core.ktx

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.jalnovo.sdk.internal.ktx.ThreadGuard
import javax.inject.Inject

/**
 * ThreadGuard implementation that is dependent on [android.os.Looper]es.
 */
internal class DefaultThreadGuard @Inject constructor() : ThreadGuard {

    /**
     * If there is no main looper, the comparison is null against a thread, so every thread counts
     * as non-main.
     */
    private fun isMainThread(thread: Thread): Boolean {
        val mainLooper = Looper.getMainLooper()
        return mainLooper?.thread == thread
    }

    /**
     * Execute a function on any thread except the Main thread.
     * @param function the function to execute
     * @return the result
     */
    override fun <T> withMainThreadGuard(function: () -> T): T {
        val currentThread = Thread.currentThread()
        val result = if (isMainThread(currentThread)) {
            // This is thrown before function runs, so none of its work happens on the main thread.
            throw NetworkOnMainThreadException()
        } else {
            function()
        }
        return result
    }
}
