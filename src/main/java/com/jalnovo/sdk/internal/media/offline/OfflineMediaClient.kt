/*
 * Extends MediaClient with two offline BIF thumbnail lookups, each run under a ServiceTransaction
 * with an Android Context and delivered as an RxJava Single.
 */
package com.jalnovo.sdk.internal.media.offline

import android.content.Context

import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.Presentation
import com.jalnovo.sdk.internal.media.MediaClient
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.MediaItem

import io.reactivex.Single

interface OfflineMediaClient : MediaClient {
    fun getLocalBifThumbnailSets(transaction: ServiceTransaction, context: Context, mediaItem: MediaItem): Single<List<BifThumbnailSet>>
    /**
     * Yields one String for a single Presentation, where the other lookup yields a list of sets
     * for a MediaItem.
     */
    fun getLocalBifThumbnail(transaction: ServiceTransaction, context: Context, presentation: Presentation): Single<String>
}
