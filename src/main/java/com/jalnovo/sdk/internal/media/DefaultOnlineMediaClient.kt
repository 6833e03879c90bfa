package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.service.NotFoundException
import io.reactivex.Single
import javax.inject.Inject

/** The online media client: runs the blocking client when subscribed. A missing payload is not found. */
class DefaultOnlineMediaClient @Inject constructor(
    private val blocking: MediaClientBlocking
) : MediaClient {
    override fun getMediaItem(
        transaction: ServiceTransaction,
        descriptor: MediaDescriptor,
        playbackContext: PlaybackContext?
    ): Single<MediaItem> = Single.fromCallable {
        blocking.getMediaItem(transaction, descriptor, playbackContext) ?: throw NotFoundException(transaction.id)
    }
}
