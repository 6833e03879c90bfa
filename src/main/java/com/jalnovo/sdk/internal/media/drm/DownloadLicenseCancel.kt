/*
 * Cancels the held OkHttp call when it is invoked as an Rx action.
 */
package com.jalnovo.sdk.internal.media.drm

import io.reactivex.functions.Action

import okhttp3.Call

internal class DownloadLicenseCancel(private val call: Call) : Action {
    override fun run() = call.cancel()
}
