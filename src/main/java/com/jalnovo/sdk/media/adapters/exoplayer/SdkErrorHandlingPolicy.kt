/*
 * Load error policy that passes minRetryCount to the default policy and keeps its fallback choice,
 * except that an HTTP 416 response excludes the failing track for 60000 ms.
 */
package com.jalnovo.sdk.media.adapters.exoplayer

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import kotlin.time.Duration.Companion.minutes

internal class SdkErrorHandlingPolicy(minRetryCount: Int): DefaultLoadErrorHandlingPolicy(minRetryCount) {

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        val exception = loadErrorInfo.exception
        // HTTP 416 (range not satisfiable): exclude the track for one minute
        if (exception is HttpDataSource.InvalidResponseCodeException &&
            when (exception.responseCode) {
                // The when yields non-null only for 416, so the condition holds just for that
                // code.
                416 -> exception
                else -> null
            } != null) {
            return LoadErrorHandlingPolicy.FallbackSelection(
                LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 1.minutes.inWholeMilliseconds
            )
        }
        // Other exceptions and other HTTP codes get the default policy's fallback selection.
        return super.getFallbackSelectionFor(fallbackOptions, loadErrorInfo)
    }
}
