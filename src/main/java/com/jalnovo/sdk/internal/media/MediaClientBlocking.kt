/*
 * The blocking twin of MediaClient: each call takes the ServiceTransaction it runs in, and the
 * network calls declare IOException. Thumbnails take two steps: first a lookup of the BIF sets for
 * a link and resolution, then a download of one presentation into a file.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.MediaThumbnailLink
import com.jalnovo.sdk.Presentation
import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaPlaybackSelectionPayload
import com.jalnovo.sdk.media.MediaPlayhead
import com.jalnovo.sdk.media.PlaybackContext
import java.io.File
import java.io.IOException

/** The media service, called on the caller's thread. */
interface MediaClientBlocking {
    /**
     * This can return null as well as throw, so callers must handle both a missing item and a
     * failure.
     */
    @Throws(IOException::class)
    fun getMediaItem(transaction: ServiceTransaction, descriptor: MediaDescriptor, playbackContext: PlaybackContext?): MediaItem?

    fun derivePlaybackScenario(transaction: ServiceTransaction, descriptor: MediaDescriptor): String

    /**
     * This returns a builder rather than a payload, so the caller can add attributes before
     * building it.
     */
    fun derivePlaybackSelectionAttributes(
        transaction: ServiceTransaction,
        mediaDescriptor: MediaDescriptor
    ): MediaPlaybackSelectionPayload.Builder

    @Throws(IOException::class)
    fun getPlayhead(transaction: ServiceTransaction, tokenMap: Map<String, String>, profileId: String): MediaPlayhead?

    @Throws(IOException::class)
    fun getBifThumbnails(
        transaction: ServiceTransaction,
        thumbnailLink: MediaThumbnailLink,
        resolution: ThumbnailResolution,
        tokenMap: Map<String, String>
    ): List<BifThumbnailSet>?

    @Throws(IOException::class)
    fun downloadBifThumbnail(
        transaction: ServiceTransaction,
        presentation: Presentation,
        filePath: File,
        tokenMap: Map<String, String>
    )
}
