/*
 * Counts started lifecycle owners to report app-wide transitions. The foreground callback runs on
 * the first onStart after being in background. The background callback runs when the count falls
 * to zero.
 */
package com.dalrira.milb.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(
    private val onAppCameToForeground: () -> Unit,
    private val onAppWentToBackground: () -> Unit
) : DefaultLifecycleObserver {

    private var activeLifecycleOwnersCounter = 0
    /**
     * Starts true, so the very first onStart fires the foreground callback.
     */
    private var appInBackground = true

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        activeLifecycleOwnersCounter++
        if (appInBackground) {
            appInBackground = false
            onAppCameToForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        activeLifecycleOwnersCounter--
        if (activeLifecycleOwnersCounter == 0) {
            appInBackground = true
            onAppWentToBackground()
        }
    }
}
