/*
 * Turns media session requests to prepare by media id into playback on the player.
 * onPrepareFromMediaId launches prepare in the given scope, and prepare looks the id up in
 * AudioMediaSource, takes the StreamElement stored under "streamElement" in the item's extras,
 * loads it into MlbMediaPlayer and may seek. Results reach the listeners registered through
 * onMediaSessionEvent and onComplete, so these should be set before a request arrives, or the
 * results are dropped. Plain prepare, search, URI and custom command requests do nothing, and
 * onCommand returns false.
 */
package mlb.atbat.media.audio

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.MediaSessionEvent
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbMediaPlayer
import timber.log.Timber

/***
 * Handles media session initialization and configuration
 */
class AudioMediaPreparer(
    private val scope: CoroutineScope,
    private val mediaSource: AudioMediaSource,
    private val mediaPlayer: MlbMediaPlayer,
    private val analyticsContext: VideoAnalyticsContext,
) : MediaSessionConnector.PlaybackPreparer {

    /**
     * Holds a single listener: a later registration replaces the earlier one, and while it is null
     * every prepare event is discarded.
     */
    private var mediaSessionEventCallback: ((MediaSessionEvent) -> Unit)? = null

    /**
     * Invoked after a load attempt whether it succeeded or threw, but not when no stream element
     * was found for the media id.
     */
    private var completionCallback: ((mediaId: String) -> Unit)? = null
    fun onComplete(action: (mediaId: String) -> Unit) {
        completionCallback = action
    }

    fun onMediaSessionEvent(action: (event: MediaSessionEvent) -> Unit) {
        mediaSessionEventCallback = action
    }

    /**
     * Reports failure without calling the completion callback if the item is missing, its extras
     * lack the key, or the stored value is not a StreamElement.
     */
    private suspend fun prepare(mediaId: String, extras: Bundle?) {
        val item = mediaSource.get(mediaId)
        val streamElement = item?.extras?.get("streamElement") as? StreamElement
        if (streamElement != null) {
            // Bundle.getLong returns 0 for a missing key, so this is null only when extras itself
            // is null; a non-null Bundle without "resumePosition" leads to a seek to 0.
            val resumePosition = extras?.getLong("resumePosition")
            try {
                mediaPlayer.loadMedia(streamElement, analyticsContext)
                if (resumePosition != null) {
                    // Runs after loadMedia so that the seek applies to the newly loaded stream.
                    mediaPlayer.seekToPosition(resumePosition)
                }
                sendSuccessEvent("Successfully prepared player - mediaId=$mediaId")
            } catch (e: Exception) {
                Timber.tag("GSTREAM:AUDIO").e(e, "Unable to start playback")
                sendFailureEvent("Failed to begin playback!")
            }
            // Sits outside the try, so it runs after both the success and the caught-failure
            // paths.
            completionCallback?.invoke(mediaId)
        } else {
            sendFailureEvent("No audio stream loaded mediaId=$mediaId")
        }
    }

    private fun sendSuccessEvent(message: String) {
        mediaSessionEventCallback?.invoke(
            MediaSessionEvent(
                status = MediaSessionEvent.Status.PREPARE_SUCCESS,
                message = message
            )
        )
    }

    private fun sendFailureEvent(
        message: String? = null,
        status: MediaSessionEvent.Status = MediaSessionEvent.Status.PREPARE_FAILURE,
        exception: MediaPlaybackException? = null,
    ) {
        mediaSessionEventCallback?.invoke(MediaSessionEvent(status = status, message = message, mediaPlaybackException=exception))
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun getSupportedPrepareActions(): Long {
        // The flags are ORed into one bitmask, which the connector reads to decide which prepare
        // and play requests it forwards to this preparer.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun onPrepare(playWhenReady: Boolean) {
        // no implementation required
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        // Returns at once without blocking the connector's call; the outcome arrives later through
        // the event callback.
        scope.launch {
            prepare(mediaId, extras)
        }
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        // no implementation required
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // no implementation required
    }

    /***
     * MediaSessionConnector.PlaybackPreparer override
     */
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean {
        // no implementation required
        return false
    }
}
