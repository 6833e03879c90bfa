/*
 * Declares the contract for a picture-in-picture controller. It holds the media player, the
 * playing, muted and window flags, and the player's aspect ratio, and it exposes mode changes as a
 * Flow beside the mutable pipModeActive flag. Callers build PictureInPictureParams from a Context,
 * start PiP from an Activity, report mode changes through onPictureInPictureModeChanged, and
 * register or unregister receiver actions against an Activity.
 */
package mlb.atbat.media.player

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.Rect
import android.util.Rational
import android.view.View
import kotlinx.coroutines.flow.Flow

interface PictureInPictureManager {
    var mediaPlayer: ExoMediaPlayer
    var mlbTvIsPlaying: Boolean
    var mlbTvIsMuted: Boolean
    val pipModeChange: Flow<Boolean>
    var pipModeActive: Boolean
    var pipWindowClosedByUser: Boolean
    var playerAspectRatio: Rational

    /**
     * Used only for determining the source rectangle for the transition
     * animation when launching the PiP window, it spans the geometry of
     * the view from which the transition originates.
     */
    @Deprecated("Use setHostView instead")
    var playerBounds: Rect

    /**
     * The register and unregister methods take the Activity on each call, so callers do not have
     * to hold a receiver of their own.
     */
    @Deprecated("Use registerRecieverActions & unregisterRecieverActions & shouldEnterPipMode instead")
    var pipActionReceiver: BroadcastReceiver

    fun pictureInPictureModeAvailableOnUserSdkVersion(): Boolean

    fun shouldEnterPipMode(): Boolean

    fun createPictureInPictureParams(context: Context): PictureInPictureParams

    fun getVideoPlayerState(orientation: Int): String

    fun pictureInPictureModeEnabled(context: Context): Boolean

    fun startPictureInPicture(activity: Activity)

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, activity: Activity)

    fun setHostView(view: View)

    fun registerReceiverActions(activity: Activity)

    fun unregisterReceiverActions(activity: Activity)

    companion object {
        // The two actions and CONTROL_TYPE are plain string constants.
        const val MUTE_UN_MUTE_ACTION = "mute_action"
        const val PLAY_PAUSE_ACTION = "play_pause_action"
        const val CONTROL_TYPE = "controls_type"
        // The four button codes 0 to 3 are distinct, so one int can name the pause, play, mute or
        // unmute control.
        const val PAUSE_BUTTON = 0
        const val PLAY_BUTTON = 1
        const val MUTE_BUTTON = 2
        const val UN_MUTE_BUTTON = 3
    }
}
