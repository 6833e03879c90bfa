/*
 * Wraps one ExoPlayer. An inner Player.Listener, registered at construction, combines playback
 * state and play-when-ready into a single PlayerAnalyticsState. It also turns seek discontinuities
 * into seek events and playback errors into an error name plus a Conviva severity. Each event is
 * passed to every registered Media3ExoPlayerStateEventsListener. The current analytics state is
 * kept in one field, so listeners hear only real transitions, each with its previous state. After
 * dispose the player no longer calls in and no listeners remain.
 */
package com.dalrira.milb.domain.conviva.custom

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observes changes in the state of the Media3 ExoPlayer instance and sends
 * relevant events back to the client.
 *
 * @param exoPlayer The [ExoPlayer] instance.
 *
 * NOTE: No longer in use, conviva-core-sdk:4.0.27 and conviva-exoplayer-sdk:4.0.17
 * now support media3.ExoPlayer natively.
 * Remove in app version 7.8.0 if confirmed unused
 */
@Deprecated(
    "No longer in use, conviva-core-sdk:4.0.27 and conviva-exoplayer-sdk:4.0.17 now support media3.ExoPlayer natively. Remove in app version 7.8.0 if still unused"
)
class Media3ExoPlayerStateEvents(
    val exoPlayer: ExoPlayer
) {
    /**
     * Starts as STATE_STOPPED. The first PLAYING, BUFFERING, PAUSED or ENDED update is therefore
     * reported as a change from stopped, while an initial idle update is not reported at all.
     */
    private var _playerAnalyticsState: PlayerAnalyticsState =
        PlayerAnalyticsState.STATE_STOPPED

    /**
     * A copy-on-write list lets a listener be added or removed during a notification loop, because
     * each loop walks a snapshot. Adding the same listener twice makes it notified twice.
     */
    private val playerStateListeners =
        CopyOnWriteArrayList<Media3ExoPlayerStateEventsListener>()

    private var media3ExoPayerEvents = Media3ExoPayerEvents()

    /**
     * Registering in the constructor means events flow before any state listener is added. Such
     * early events still update the state field but reach no one.
     */
    init {
        (exoPlayer).addListener(media3ExoPayerEvents)
    }

    //region Listener functions
    /**
     * Adds [Media3ExoPlayerStateEventsListener]. So that client can
     * receive the [PlayerAnalyticsState] and track changes. Also clients
     * can receive Video metrics accordingly.
     *
     * @param listener [Media3ExoPlayerStateEventsListener] listener that
     * play back events are delivered according to state.
     */
    fun addPlayerStateListeners(listener: Media3ExoPlayerStateEventsListener) {
        playerStateListeners.add(listener)
    }

    /**
     * Removes [Media3ExoPlayerStateEventsListener] listener
     * from playerStateListeners.
     */
    @Suppress("unused")
    fun removePlayerStateListeners(listener: Media3ExoPlayerStateEventsListener) {
        // Removes only the first matching entry, so a listener added twice must be removed twice.
        playerStateListeners.remove(listener)
    }
    //endregion

    /**
     * Disposes Media3 player interactions and remove player state change
     * listeners
     */
    fun dispose() {
        // The player listener is removed first so no new event arrives while the list is being
        // emptied.
        exoPlayer.removeListener(media3ExoPayerEvents)
        playerStateListeners.clear()
    }

    private fun updatePlayerState(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        // Only READY depends on playWhenReady: READY with true becomes STATE_PLAYING, READY with
        // false becomes STATE_PAUSED. Any other playback state value falls to else and leaves the
        // state unchanged.
        when {
            playbackState == Player.STATE_BUFFERING -> updatePlayerAnalyticsState(
                PlayerAnalyticsState.STATE_BUFFERING
            )

            playbackState == Player.STATE_IDLE -> updatePlayerAnalyticsState(
                PlayerAnalyticsState.STATE_STOPPED
            )

            playbackState == Player.STATE_ENDED -> updatePlayerAnalyticsState(
                PlayerAnalyticsState.STATE_ENDED
            )

            playbackState == Player.STATE_READY && playWhenReady -> updatePlayerAnalyticsState(
                PlayerAnalyticsState.STATE_PLAYING
            )

            playbackState == Player.STATE_READY && !playWhenReady -> updatePlayerAnalyticsState(
                PlayerAnalyticsState.STATE_PAUSED
            )

            else -> Unit
        }
    }

    private fun updatePlayerAnalyticsState(
        newPlayerAnalyticsState: PlayerAnalyticsState
    ) {
        // The field is written even when the value is unchanged, and listeners fire only on a
        // difference. For example, toggling playWhenReady while buffering yields BUFFERING again
        // and sends nothing.
        val oldPlayerAnalyticsState = _playerAnalyticsState
        _playerAnalyticsState = newPlayerAnalyticsState
        if (oldPlayerAnalyticsState != newPlayerAnalyticsState) {
            notifyPlayerStateChange(
                oldPlayerAnalyticsState,
                newPlayerAnalyticsState
            )
        }
    }

    private fun notifyPlayerStateChange(
        oldPlayerAnalyticsState: PlayerAnalyticsState,
        newPlayerAnalyticsState: PlayerAnalyticsState
    ) {
        playerStateListeners.forEach {
            it.onPlayerStateChange(oldPlayerAnalyticsState, newPlayerAnalyticsState)
        }
    }

    private fun notifySeek(
        oldSeekPositionMs: Long,
        newSeekPositionMs: Long
    ) {
        playerStateListeners.forEach {
            it.onSeek(oldSeekPositionMs, newSeekPositionMs)
        }
    }

    private fun notifyError(
        exo3ErrorName: String,
        errorSeverity: ErrorSeverity
    ) {
        playerStateListeners.forEach {
            it.onError(exo3ErrorName, errorSeverity)
        }
    }

    //region PlayerListener for ExoPlayer
    inner class Media3ExoPayerEvents : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            // Network, permission, DRM, other IO and unlisted codes map to WARNING; only parsing
            // and decoder failures are FATAL. Listeners receive errorCodeName, not the exception
            // message.
            val errorSeverity = when (error.errorCode) {

                // Network Error category
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> ErrorSeverity.WARNING

                PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
                PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> ErrorSeverity.WARNING

                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> ErrorSeverity.WARNING

                // DRM error category
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
                -> ErrorSeverity.WARNING

                // Parsing error category
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
                -> ErrorSeverity.FATAL

                // Decoder error category
                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                PlaybackException.ERROR_CODE_DECODING_FAILED,
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
                -> ErrorSeverity.FATAL

                // Other IO and DRM errors
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
                -> ErrorSeverity.WARNING

                else -> ErrorSeverity.WARNING
            }
            notifyError(error.errorCodeName, errorSeverity)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            @Player.DiscontinuityReason reason: Int
        ) {
            // Only discontinuities caused by a seek are reported; every other reason is ignored.
            // The positions are passed in milliseconds.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                notifySeek(oldPosition.positionMs, newPosition.positionMs)
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            @Player.PlayWhenReadyChangeReason reason: Int
        ) {
            // This callback and onPlaybackStateChanged both call updatePlayerState. Each passes
            // the value from its own event and reads the other value from the player, so a change
            // to either one recomputes the same combined state.
            updatePlayerState(exoPlayer.playbackState, playWhenReady)
        }

        override fun onPlaybackStateChanged(
            @Player.State playbackState: Int
        ) {
            updatePlayerState(playbackState, exoPlayer.playWhenReady)
        }
    }
    //endregion
}
