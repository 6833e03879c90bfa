/*
 * Serves the media API: each fetch gets a fresh transaction from the provider, hands it both to
 * the media client's request and to the dust wrapper around the resulting Single, and a playback
 * session simply wraps the given player adapter.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.DefaultPlaybackSession
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter
import com.jalnovo.sdk.internal.media.MediaClient
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.withDust
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/** The dust event of [MediaApi.fetch]. */
internal const val MEDIA_API_FETCH = "urn:bamtech:dust:bamsdk:api:media:fetch"

class DefaultMediaApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val mediaClient: MediaClient
) : MediaApi {

    override fun fetch(descriptor: MediaDescriptor): Single<MediaItem> = fetch(descriptor, null)

    override fun fetch(descriptor: MediaDescriptor, playbackContext: PlaybackContext?): Single<MediaItem> {
        // One transaction per call, shared by the request and its dust event; the Throwable below
        // is made now, so its stack trace is this caller's, not that of a later subscription.
        val transaction = transactionProvider.get()
        return mediaClient.getMediaItem(transaction, descriptor, playbackContext)
            .withDust(transaction, MEDIA_API_FETCH, Throwable())
    }

    override fun createPlaybackSession(playerAdapter: AbstractPlayerAdapter): PlaybackSession = DefaultPlaybackSession(playerAdapter)
}
