// Stand-in for media3's IMA extension (media3-exoplayer-ima is not served). No ad service is
// reached: the ads loader only holds the player, and the factory hands the stream to the content
// media source factory, so playback runs without inserted ads.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

class ImaServerSideAdInsertionMediaSource private constructor() {

    class AdsLoader private constructor(val context: Context, val adViewProvider: AdViewProvider) {
        var player: Player? = null
            private set

        fun setPlayer(player: Player) {
            this.player = player
        }

        fun release() {
            player = null
        }

        class Builder(private val context: Context, private val adViewProvider: AdViewProvider) {
            fun build(): AdsLoader = AdsLoader(context, adViewProvider)
        }
    }

    class Factory(
        private val adsLoader: AdsLoader,
        private val contentMediaSourceFactory: MediaSource.Factory
    ) : MediaSource.Factory {

        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory =
            apply { contentMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider) }

        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory =
            apply { contentMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }

        override fun getSupportedTypes(): IntArray = contentMediaSourceFactory.supportedTypes

        override fun createMediaSource(mediaItem: MediaItem): MediaSource =
            contentMediaSourceFactory.createMediaSource(mediaItem)
    }
}
