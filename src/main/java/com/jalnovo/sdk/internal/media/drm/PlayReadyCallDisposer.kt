/*
 * Cancels the wrapped OkHttp call when invoked, serving as the dispose action for a provisioning
 * request.
 */
package com.jalnovo.sdk.internal.media.drm

import okhttp3.Call

internal class PlayReadyCallDisposer(private val call: Call) : () -> Unit {
    override fun invoke() = call.cancel()
}
