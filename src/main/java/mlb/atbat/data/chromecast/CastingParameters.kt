/*
 * Turns a set of casting inputs into the MediaLoadRequestData that a Cast receiver loads. The
 * public entry point is getMediaLoadRequestData. It builds a MediaInfo with castContentId as its
 * content ID, the HLS content type, a live or buffered stream type, media custom data and
 * metadata. It then wraps that MediaInfo with autoplay, the start position and request custom data
 * built from the jwt. Subclasses supply the constructor fields.
 */
package mlb.atbat.data.chromecast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData

import mlb.atbat.data.model.chromecast.MediaCustomData
import mlb.atbat.data.model.chromecast.RequestCustomData
import mlb.atbat.data.model.chromecast.RequestMetaData
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioTrack

import org.json.JSONObject

sealed class CastingParameters(
    val contentId: String,
    val mediaId: String,
    val castContentId: String,
    val gamePk: String = "",
    val audioTrack: AudioTrack?,
    val captionsEnabled: Boolean,
    val isLimitedAdTrackingEnabled: Boolean,
    val advertisingId: String = "",
    val ppId: String,
    val jwt: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val isLive: Boolean,
    val playbackPosition: Long,
    val privacyString: String = "",
    val deviceLanguage: String
) {
    /**
     * Every request asks for playback to start on load, and every MediaInfo is typed as HLS.
     */
    private val autoPlay = true
    private val contentType = CONTENT_TYPE_HLS

    /**
     * A live stream reports STREAM_TYPE_LIVE, and anything else reports STREAM_TYPE_BUFFERED.
     */
    private fun getStreamType(): Int {
        return if (isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
    }

    private fun getRequestCustomData(): JSONObject {
        return RequestCustomData(jwt).toJSONObject()
    }

    private fun getRequestMetaData(): RequestMetaData {
        return RequestMetaData(title, subtitle, imageUrl)
    }

    private fun getMediaInfo(): MediaInfo {
        return MediaInfo.Builder(castContentId, contentType)
            .setStreamType(getStreamType())
            .setCustomData(getMediaCustomData())
            .setMetadata(getRequestMetaData().metadata)
            .build()
    }

    fun getMediaLoadRequestData(): MediaLoadRequestData {
        // The request is rebuilt from the fields on each call, and playbackPosition is sent as the
        // current time.
        return MediaLoadRequestData.Builder()
            .setMediaInfo(getMediaInfo())
            .setAutoplay(autoPlay)
            .setCurrentTime(playbackPosition)
            .setCustomData(getRequestCustomData())
            .build()
    }

    /**
     * A null audio track is replaced with EMPTY_AUDIO_TRACK, so the custom data gets a placeholder
     * track instead of null.
     */
    private fun getMediaCustomData(): JSONObject {
        val mediaCustomData = MediaCustomData(
            jwt,
            contentId,
            mediaId,
            gamePk,
            audioTrack ?: EMPTY_AUDIO_TRACK,
            captionsEnabled,
            isLimitedAdTrackingEnabled,
            advertisingId,
            ppId,
            privacyString,
            deviceLanguage
        )
        return mediaCustomData.toJSONObject() ?: JSONObject()
    }

    companion object {
        /**
         * These are the start-position values. GameCastingParametersFactory picks START_FROM_LIVE
         * or START_FROM_BEGINNING when no position is supplied.
         */
        const val START_FROM_LIVE = -1L
        const val START_FROM_BEGINNING = 0L
        const val CONTENT_TYPE_HLS = "application/x-mpegurl"
        /**
         * Placeholder track built from an empty string and Language.UNKNOWN, used wherever no real
         * track is available.
         */
        val EMPTY_AUDIO_TRACK = AudioTrack("", Language.UNKNOWN)
    }
}
