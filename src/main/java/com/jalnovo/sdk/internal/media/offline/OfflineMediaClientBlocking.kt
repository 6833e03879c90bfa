/*
 * Blocking counterpart of the offline thumbnail lookups: it extends MediaClientBlocking, and both
 * methods return their value directly, so callers wait on the calling thread.
 */
package com.jalnovo.sdk.internal.media.offline

import android.content.Context

import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.Presentation
import com.jalnovo.sdk.internal.media.MediaClientBlocking
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaItem

interface OfflineMediaClientBlocking : MediaClientBlocking {
    fun getLocalBifThumbnailSets(transaction: ServiceTransaction, context: Context, mediaItem: MediaItem): List<BifThumbnailSet>
    fun getLocalBifThumbnail(transaction: ServiceTransaction, context: Context, presentation: Presentation): String
}
