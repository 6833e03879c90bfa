// Stand-in for the old static comScore API (com.comscore.analytics.comScore); the served 6.x
// packages no longer have it. Only the members the app calls; no measurement is sent anywhere.
package com.comscore.analytics

import android.content.Context

@Suppress("ClassName")
object comScore {
    private var appContext: Context? = null
    private var customerC2: String? = null
    private var publisherSecret: String? = null
    var isStarted = false
        private set
    var isInForeground = false
        private set

    @JvmStatic fun setAppContext(context: Context) { appContext = context.applicationContext }
    @JvmStatic fun setCustomerC2(c2: String) { customerC2 = c2 }
    @JvmStatic fun setPublisherSecret(secret: String) { publisherSecret = secret }
    @JvmStatic fun start() { isStarted = true }
    @JvmStatic fun onEnterForeground() { isInForeground = true }
    @JvmStatic fun onExitForeground() { isInForeground = false }
}
