package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackContext
import io.reactivex.Single

/** The media service, as Rx calls that run when subscribed. */
interface MediaClient {
    fun getMediaItem(transaction: ServiceTransaction, descriptor: MediaDescriptor, playbackContext: PlaybackContext?): Single<MediaItem>
}
