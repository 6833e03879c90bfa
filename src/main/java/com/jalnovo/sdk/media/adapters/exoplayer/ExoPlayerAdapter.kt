package com.jalnovo.sdk.media.adapters.exoplayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter

/**
 * The [AbstractPlayerAdapter] of an [ExoPlayer]: the player, the data source factory its media
 * is loaded with and the bandwidth meter it estimates with.
 */
class ExoPlayerAdapter @JvmOverloads constructor(
    val player: ExoPlayer,
    val dataSourceFactory: HttpDataSource.Factory? = null,
    val bandwidthMeter: BandwidthMeter? = null,
    val drmMultiSession: Boolean = false
) : AbstractPlayerAdapter() {

    /** Builds an [ExoPlayerAdapter] for a player; options left unset keep their defaults. */
    class Builder(private val player: ExoPlayer) {
        private var dataSourceFactory: HttpDataSource.Factory? = null
        private var bandwidthMeter: BandwidthMeter? = null
        private var drmMultiSession = false

        fun bandwidthMeter(bandwidthMeter: BandwidthMeter) = apply { this.bandwidthMeter = bandwidthMeter }

        fun dataSourceFactory(dataSourceFactory: HttpDataSource.Factory) = apply { this.dataSourceFactory = dataSourceFactory }

        fun drmMultiSession(drmMultiSession: Boolean) = apply { this.drmMultiSession = drmMultiSession }

        fun build() = ExoPlayerAdapter(player, dataSourceFactory, bandwidthMeter, drmMultiSession)
    }

    /** Prepares the player on the playlist's active source, read through [dataSourceFactory] when given. */
    override fun load(playlist: MediaItemPlaylist) {
        val url = playlist.activeSource.primaryContent.url ?: return
        player.setMediaSource(DefaultMediaSourceFactory(dataSourceFactory ?: DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(url)))
        player.prepare()
    }

    companion object {
        @JvmStatic
        fun builder(player: ExoPlayer) = Builder(player)
    }
}
