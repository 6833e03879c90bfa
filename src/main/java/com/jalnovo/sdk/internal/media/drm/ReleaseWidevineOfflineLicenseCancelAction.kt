/*
 * An RxJava Action that cancels the held OkHttp call when it is run.
 */
package com.jalnovo.sdk.internal.media.drm

import io.reactivex.functions.Action
import okhttp3.Call

class ReleaseWidevineOfflineLicenseCancelAction(
    private val call: Call
) : Action {
    override fun run() {
        call.cancel()
    }
}
