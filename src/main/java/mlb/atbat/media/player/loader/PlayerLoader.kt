/*
 * Holds the shared loading contract for every kind of stream. The companion picks a concrete
 * loader from the runtime type of the stream element and fetches it from Koin. The default
 * getMediaSource chooses HLS or progressive playback from the stream URI and uses the player's
 * HTTP data source factory for either. Subclasses must supply loadStream, which may throw
 * MediaPlaybackException, and selectTrack; they may also replace getMediaSource.
 */
package mlb.atbat.media.player.loader

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.SVODStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.VODStreamElement
import mlb.atbat.media.player.BamSdkGameStreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbMediaPlayer
import org.koin.java.KoinJavaComponent

sealed class PlayerLoader {

    /**
     * For example, "path/game.m3u8?token=1" is cut to "path/game.m3u8" before the suffix check, so
     * it becomes an HLS source; "path/clip.mp4" becomes a progressive source.
     */
    open suspend fun getMediaSource(mlbMediaPlayer: MlbMediaPlayer, streamElement: StreamElement) : MediaSource {
        val factory = mlbMediaPlayer.httpDataSourceFactory
        // Only a URI ending in "m3u8", ignoring any query string, is treated as HLS; everything
        // else goes to the progressive source.
        return if (streamElement.streamUri.substringBefore('?').endsWith("m3u8")) {
            HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(streamElement.streamUri))
        } else {
            ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(streamElement.streamUri))
        }
    }

    /**
     * The annotation makes Java callers see MediaPlaybackException as a checked exception of this
     * method.
     */
    @Throws(MediaPlaybackException::class)
    abstract suspend fun loadStream(mlbMediaPlayer: MlbMediaPlayer, streamElement: StreamElement, playerContext: VideoAnalyticsContext)

    abstract fun selectTrack(audioTrack: AudioTrack, mlbMediaPlayer: MlbMediaPlayer)

    companion object {

        // Loaders come from the Koin container rather than being built here, so each subclass must
        // be registered there.
        fun createFromStreamElement(streamElement: StreamElement): PlayerLoader {
            return when (streamElement) {
                is VODStreamElement -> KoinJavaComponent.getKoin().get<VODLoader>()
                is SVODStreamElement -> KoinJavaComponent.getKoin().get<SVODLoader>()
                is BamSdkGameStreamElement -> KoinJavaComponent.getKoin().get<BamLoader>()
                is FOSGameStreamElement -> KoinJavaComponent.getKoin().get<FOSLoader>()
                else -> {
                    // Any stream element type not listed above fails here with a plain Exception
                    // instead of falling back to a default loader.
                    throw Exception("I don't know how to deal with $streamElement.")
                }
            }
        }
    }
}
