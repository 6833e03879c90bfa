/*
 * Connects a local player to Cast sessions and turns Cast session callbacks into cast-state events
 * on the cast manager. onCreate stores the player and registers this object as a session listener,
 * and onDestroy unregisters it. onPrepare records the stream, and that stream is what a newly
 * started session loads through the player. Cast events are sent from coroutines in the player
 * scope. Ending a session clears the stored stream.
 */
package mlb.atbat.media.player.listener

import android.view.View

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.SelectableTrack
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.TextTrack
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.ExoMediaPlayer
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.util.MLBCastState

import timber.log.Timber

class CastListener internal constructor(
    internal val castManager: CastManager,
    private val playerCoroutineScope: CoroutineScope,
    internal val videoAnalyticsContext: VideoAnalyticsContext
) : MediaPlayerListener,
    SessionManagerListener<CastSession> {

    /**
     * Set only in onCreate; onSessionStarted loads media only when this is an MlbMediaPlayer, and
     * otherwise does nothing.
     */
    var mediaPlayer: ExoMediaPlayer? = null
    /**
     * If this is null when a session starts, no media is loaded and no cast event is sent.
     */
    var currentStreamElement: StreamElement? = null

    override fun onCreate(player: ExoMediaPlayer) {
        mediaPlayer = player

        // init addSessionListener
        castManager.addSessionManagerListener(this)
    }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        currentStreamElement = streamElement
    }

    override fun onTrackStatus(allTracks: List<SelectableTrack>) {
        super.onTrackStatus(allTracks)
        // Captions count as available when at least one track is a TextTrack, so an empty list
        // reports false.
        with(allTracks.any { it is TextTrack }) {
            castManager.ccAvailable(this)
        }
    }

    /**
     * Removes the listener added in onCreate but keeps mediaPlayer and currentStreamElement.
     */
    override fun onDestroy() = castManager.removeSessionManagerListener(this)

    override fun onSessionStarting(session: CastSession) {
        playerCoroutineScope.launch {
            castManager.onCastEvent(MLBCastState.STARTING_SESSION)
        }
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        currentStreamElement?.let { element ->
            val mediaPlayer = mediaPlayer as? MlbMediaPlayer

            mediaPlayer?.let {
                playerCoroutineScope.launch {
                    try {
                        mediaPlayer.loadMedia(
                            streamElement = element, playerContext = videoAnalyticsContext
                        )

                        // Sent only after loadMedia returns; if loadMedia throws, the catch sends
                        // SESSION_FAILURE instead.
                        castManager.onCastEvent(MLBCastState.STARTING_PLAYBACK)
                    } catch (e: Exception) {
                        Timber.tag("GSTREAM:DM5").d(e, "Unable to load media for cast session")
                        castManager.onCastEvent(MLBCastState.SESSION_FAILURE)
                    }
                }
            }
        }
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        // The error code is not passed on, so every start failure maps to the same SESSION_FAILURE
        // event.
        playerCoroutineScope.launch {
            // cast start failed
            castManager.onCastEvent(MLBCastState.SESSION_FAILURE)
        }
    }

    /**
     * The resume, ending and suspend callbacks send no event and leave the stored stream
     * unchanged.
     */
    override fun onSessionResuming(session: CastSession, sessionId: String) {

    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {

    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {

    }

    override fun onSessionEnding(session: CastSession) {

    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        // Cleared so that a later session start loads nothing until onPrepare supplies a new
        // stream.
        currentStreamElement = null

        playerCoroutineScope.launch {
            castManager.onCastEvent(MLBCastState.SESSION_ENDED)
        }
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {

    }
}
