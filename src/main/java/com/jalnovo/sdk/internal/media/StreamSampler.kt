/*
 * Declares how stream samples are handled: validated against a ServiceTransaction, collected once
 * (optionally at a forced position in seconds) or periodically, and finally released with an end
 * cause, error, CDN trails and fallback count. Mutable media item, client data and server data
 * maps hold the context.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackEndCause
import com.jalnovo.sdk.media.PlaybackError

internal interface StreamSampler {
    fun validateStreamSample(transaction: ServiceTransaction)
    fun collectStreamSample()
    fun collectStreamSample(forcedPositionSeconds: Long?)
    fun startPeriodicSampleCollection()
    fun stopPeriodicSampleCollection()
    var mediaItem: MediaItem?
    var extraClientData: Map<String, Any?>?
    var serverData: Map<String, Any?>?
    fun release(endCause: PlaybackEndCause?, error: PlaybackError?, throwable: Throwable? = null, errorDetail: String? = null, errorMessage: String? = null, cdnRequestedTrail: List<String>? = null, cdnFailedTrail: List<String>? = null, cdnFallbackCount: Int = 0, forcedPositionSeconds: Long? = null)
}
