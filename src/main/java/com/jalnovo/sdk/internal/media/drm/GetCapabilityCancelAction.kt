/*
 * As an RxJava Action, this cancels the wrapped OkHttp call each time run is invoked.
 */
package com.jalnovo.sdk.internal.media.drm

import io.reactivex.functions.Action
import okhttp3.Call

class GetCapabilityCancelAction(private val call: Call) : Action {
    override fun run() {
        call.cancel()
    }
}
