/*
 * Derives game cast parameters from a GameStreamElement plus the caller's settings, and builds
 * them through getInstance. The live flag, the first audio track, the video ID and the start
 * position are all fixed once at construction, so later calls reuse them.
 */
package mlb.atbat.data.chromecast

import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.media.GameStreamElement

class GameCastingParametersFactory(
    private val gamePk: String,
    stream: GameStreamElement,
    private val mediaId: String,
    private val captionsEnabled: Boolean,
    private val isLimitedAdTrackingEnabled: Boolean,
    private val advertisingId: String,
    private val ppid: String,
    private val jwtToken: String,
    private val privacyString: String,
    private val deviceLanguage: String,
    private val castImageUrl: String,
    playbackPosition: Long?
) {
    val isLive: Boolean = stream.isLive
    /**
     * A stream with no audio tracks falls back to the placeholder track.
     */
    val audioTrack: AudioTrack = stream.audioTracks.firstOrNull()
        ?: CastingParameters.EMPTY_AUDIO_TRACK
    /**
     * A null vid becomes an empty string, which is then used as the cast content ID.
     */
    val contentId: String = stream.vid ?: ""
    /**
     * A supplied position wins. With null, a live stream starts at START_FROM_LIVE (-1) and a
     * non-live stream starts at START_FROM_BEGINNING (0).
     */
    private val castStartPosition: Long = playbackPosition
        ?: if (isLive) CastingParameters.START_FROM_LIVE else CastingParameters.START_FROM_BEGINNING

    /**
     * Builds a new parameters object on each call from the values fixed at construction.
     */
    fun getInstance(): CastingParameters {
        return GameCastingParameters(
            contentId,
            mediaId,
            gamePk,
            audioTrack,
            jwtToken,
            captionsEnabled,
            ppid,
            isLimitedAdTrackingEnabled,
            advertisingId,
            castImageUrl,
            castStartPosition,
            isLive,
            privacyString,
            deviceLanguage
        )
    }
}
