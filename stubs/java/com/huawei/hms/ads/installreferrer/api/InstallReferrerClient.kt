// Stand-in for Huawei's install-referrer library, an optional dependency of the served Branch SDK
// (not served). The JVM verifier of the host needs its types where a device would skip them. This
// device has no AppGallery: every connection reports SERVICE_UNAVAILABLE.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}

class ReferrerDetails(
    private val installReferrer: String?,
    private val referrerClickTimestampSeconds: Long,
    private val installBeginTimestampSeconds: Long
) {
    fun getInstallReferrer(): String? = installReferrer
    fun getReferrerClickTimestampSeconds(): Long = referrerClickTimestampSeconds
    fun getInstallBeginTimestampSeconds(): Long = installBeginTimestampSeconds
}

abstract class InstallReferrerClient {

    abstract fun startConnection(listener: InstallReferrerStateListener)

    abstract fun endConnection()

    abstract fun getInstallReferrer(): ReferrerDetails

    class Builder internal constructor(private val context: Context) {
        fun build(): InstallReferrerClient = NoStoreClient()
    }

    private class NoStoreClient : InstallReferrerClient() {
        override fun startConnection(listener: InstallReferrerStateListener) {
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)
        }

        override fun endConnection() {}

        override fun getInstallReferrer(): ReferrerDetails =
            throw IllegalStateException("Not connected to an install referrer service")
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
