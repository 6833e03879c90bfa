/*
 * Declares the cast operations the player depends on. These cover support and session checks,
 * wiring a MediaRouteButton, casting general or game streams from a position, and registering
 * session listeners. Events are exposed as a SharedFlow of MLBCastState, and onCastEvent accepts
 * new events.
 */
package mlb.atbat.media.player

import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.SharedFlow
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.util.MLBCastState

interface CastManager {
    val isCastSupported : Boolean
    val isCastSessionActive : Boolean
    var castEvent: SharedFlow<MLBCastState>

    fun initializeMediaRouteButton(button: MediaRouteButton)
    /**
     * Omitting playbackPosition passes 0 to implementations.
     */
    fun castVideo(streamElement: StreamElement, playbackPosition:Long = 0)
    fun castMlbTvVideo(gameStreamElement: GameStreamElement, playbackPosition:Long = 0)
    fun ccAvailable(available: Boolean)
    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>)
    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>)

    var playbackPosition: Long
    var audioTrack: AudioTrack?

    suspend fun onCastEvent(event : MLBCastState)

}
