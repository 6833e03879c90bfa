/*
 * Builds key/value maps that describe stream state and playback failures for logging. The key
 * names are string constants in the companion object, and the builders are extension functions on
 * MediaPlaybackException and GameStreamElement. Each builder copies fields from the stream
 * element, and optionally the analytics context's transaction id, into a map. It then drops
 * entries whose value is null or empty, so callers get only the keys that are filled. The "tags"
 * entry pairs an event tag with a player tag, which getExperienceTypeTag picks from the element's
 * first stream attribute; no state is kept between calls.
 */
package mlb.atbat.util

import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.BamStreamAttribute
import mlb.atbat.domain.model.media.DM5StreamAttribute
import mlb.atbat.domain.model.media.GameStreamElement

/**
 * Util class housing all the logging code for the stream module
 */
class StreamLoggingUtil{

    // region Stream constants
    companion object {
        /**
         * Keys for the segment details of a failed load: URI, position and length.
         */
        const val EXO_ERROR_URI = "stream.uri"
        const val EXO_ERROR_SEG_POS = "stream.segment_position"
        const val EXO_ERROR_SEG_LEN = "stream.segment_length"

        /**
         * Records whether playback had begun when the user left; toExitMap writes it as "true" or
         * "false".
         */
        const val PLAYBACK_STARTED = "stream.playback_started"

        const val MEDIA_ID_KEY = "stream.id"
        const val FGUID_KEY = "stream.fguid"
        const val AUTOPLAY_KEY = "stream.autoplayed"
        const val MEDIASTATE_KEY = "stream.mediastate"
        const val SOURCE_KEY = "stream.source"
        const val AUDIO_ONLY_KEY = "stream.audio_only"
        const val AIRDATE_KEY = "stream.airdate"
        const val GAME_PK_KEY = "stream.gamepk"
        const val ASSET_TITLE = "stream.asset_title"
        const val ASSET_NAME = "stream.assetName"
        const val CONVIVA_ID = "stream.conviva_id"
        const val DAI_SESSION_ID = "stream.dai_session"
        const val MLB_PLAYBACK_SESSION_ID = "stream.mlb_session_id"

        const val PLAYLIST_URI_KEY = "stream.master_playlist_url"

        const val TRANSACTION_ID = "stream.transactionId"

        const val EXO_STATE = "stream.exo_state"
        const val EXO_DURATION_MS = "stream.exo_duration"
        const val EXO_POSITION_MS = "stream.exo_position"
        const val EXO_BUFFER_PCT = "stream.exo_buffer_percent"
        const val EXO_BUFFER_MS = "stream.exo_buffer_duration_ms"
        const val EXO_ERROR = "stream.exo_error"
        const val EXO_ERROR_CODE = "stream.exo_error_code"
        const val EXO_EXCEPTION_TYPE = "stream.exo_exception_type"
        /**
         * These four keys use the "streaming." prefix, while the other keys use "stream.".
         */
        const val EXO_RENDER_FORMAT = "streaming.exo_render_format"
        const val EXO_RENDER_SUPPORT = "streaming.exo_render_support"
        const val EXO_RENDER_MIME = "streaming.exo_codec_mime"
        const val EXO_RENDER_DIAG = "streaming.exo_diagnostic"

        const val CURRENT_BANDWIDTH_KEY = "stream.current_bandwidth"
        const val CURRENT_SEGMENT_LOAD_TIME_MS_KEY = "stream.current_segment_loading_time"
        const val CURRENT_SEGMENT_URI_KEY = "stream.current_segment_url"
        const val BANDWIDTH_CHANGE_PCT = "stream.bandwidth_percent_change"

        const val RESUME_POINT = "stream.resume_point"
        const val MS_SINCE_NAV_CLICK = "stream.ms_since_nav_click"
        /**
         * TAGS_KEY has no prefix, and its value is a list built from the TAG_ constants below.
         */
        const val TAGS_KEY = "tags"
        const val TAG_VIDEO_ERROR = "video-error"
        const val TAG_VIDEO_EXIT = "video-exit"
        const val TAG_VIDEO_BITRATE = "video-bitrate"

        const val EXO_EXCEPTION_SUBTYPE = "stream.exception_subtype"
        const val ERROR_CODE = "stream.error_code"

        /**
         * getExperienceTypeTag returns one of these two tags, based on the class of the first
         * stream attribute.
         */
        const val TAG_VIDEO_DSS = "dss-android"
        const val TAG_VIDEO_DM5 = "dm5-android"

        /**
         * Takes in a MediaPlaybackException, and returns relevant loggable parameters in a map
         */
        fun MediaPlaybackException.getLoggerMap(): Map<String, Any?> {
            // The exception's own gamePk, mediaId and audioOnly win, and the element is used only
            // when they are null. Game-only fields come from the element only when it is a
            // GameStreamElement. The filter compares against "" exactly, so a whitespace-only
            // string such as " " is kept.
            return mapOf(
                GAME_PK_KEY to (gamePk ?: (streamElement as? GameStreamElement)?.gamePk),
                MEDIA_ID_KEY to (mediaId ?: (streamElement as? GameStreamElement)?.id),
                FGUID_KEY to streamElement?.fguid,
                SOURCE_KEY to source.name,
                AUDIO_ONLY_KEY to (audioOnly ?: streamElement?.isAudioOnly),
                AUTOPLAY_KEY to streamElement?.isAutoPlayed,
                MEDIASTATE_KEY to (streamElement as? GameStreamElement)?.mediaState?.name,
                AIRDATE_KEY to (streamElement as? GameStreamElement)?.airDate,
                TRANSACTION_ID to videoAnalyticsContext?.transactionId
            ).filterValues { it != null && it != "" }
        }

        /**
         * Takes in a GameStreamElement, and returns relevant loggable parameters in a map
         */
        fun GameStreamElement.getLoggerMap(
            chunkUrl: String? = null,
            chunkLoadTime: Long? = null,
            bitrate: Long? = null,
            bitratePercentChange: Int? = null,
            videoAnalyticsContext: VideoAnalyticsContext? = null,
            convivaSessionId: String? = null
        ) = mapOf(
            GAME_PK_KEY to gamePk,
            MEDIA_ID_KEY to id,
            FGUID_KEY to fguid,
            AUDIO_ONLY_KEY to isAudioOnly,
            AUTOPLAY_KEY to isAutoPlayed,
            MEDIASTATE_KEY to mediaState.name,
            AIRDATE_KEY to airDate,
            PLAYLIST_URI_KEY to streamUri,
            CURRENT_SEGMENT_URI_KEY to chunkUrl,
            CURRENT_SEGMENT_LOAD_TIME_MS_KEY to chunkLoadTime,
            CURRENT_BANDWIDTH_KEY to bitrate,
            BANDWIDTH_CHANGE_PCT to bitratePercentChange,
            TAGS_KEY to listOf(TAG_VIDEO_BITRATE, getExperienceTypeTag()),
            TRANSACTION_ID to videoAnalyticsContext?.transactionId,
            ASSET_TITLE to title,
            ASSET_NAME to assetName,
            CONVIVA_ID to convivaSessionId,
            DAI_SESSION_ID to daiSession?.streamId,
            MLB_PLAYBACK_SESSION_ID to playbackSessionId
        ).filterValues { it != null && it != "" }

        /**
         * Null values are dropped; every other value is turned into a string before filtering, so
         * the tag list arrives as text such as "[video-exit, dm5-android]". The nav-click delta is
         * wall-clock time: entered at 1000 with the clock at 3500 gives 2500.
         */
        fun GameStreamElement.toExitMap(
            enterTimeMs: Long,
            currentPositionMs: Long,
            playbackStarted: Boolean,
            videoAnalyticsContext: VideoAnalyticsContext? = null
        ): Map<String, String> = mapOf(
            MS_SINCE_NAV_CLICK to (System.currentTimeMillis() - enterTimeMs),
            GAME_PK_KEY to gamePk.toInt(),
            MEDIASTATE_KEY to mediaState,
            FGUID_KEY to fguid,
            RESUME_POINT to resumePosition,
            EXO_POSITION_MS to currentPositionMs,
            PLAYBACK_STARTED to playbackStarted,
            AUTOPLAY_KEY to isAutoPlayed,
            TAGS_KEY to listOf(TAG_VIDEO_EXIT, getExperienceTypeTag()),
            TRANSACTION_ID to videoAnalyticsContext?.transactionId
        ).filterValues { it != null }.mapValues { (_, value) ->
            value.toString()
        }.filter {
            // isNotBlank drops the empty and whitespace-only strings produced by toString. A tag
            // list that holds a null tag is not itself null, so it survives as text such as
            // "[video-exit, null]".
            it.value.isNotBlank()
        }

        /**
         * Returns a start-up error logger map from a MediaPlaybackException
         */
        fun GameStreamElement.getStartupLoggerMap(
            startupError: MediaPlaybackException,
            videoAnalyticsContext: VideoAnalyticsContext?
        ): Map<String, String?> {
            // Every value here is text: gamePk goes through toString and the tag list is rendered
            // at once, giving "[video-error, dss-android]" for a Bam attribute. ERROR_CODE takes
            // the exception type's enum name.
            return mapOf(
                GAME_PK_KEY to gamePk.toString(),
                MEDIA_ID_KEY to id,
                PLAYLIST_URI_KEY to streamUri,
                ASSET_TITLE to title,
                FGUID_KEY to fguid,
                ERROR_CODE to startupError.type.name,
                TAGS_KEY to listOf(TAG_VIDEO_ERROR, getExperienceTypeTag()).toString(),
                TRANSACTION_ID to videoAnalyticsContext?.transactionId
            ).filterValues { it != null && it != "" }
        }

        // Returns a string associated with the stream experience type
        private fun GameStreamElement.getExperienceTypeTag() = attributes.firstOrNull()?.let {
            // Only the first attribute is checked. An empty attribute list, or a first attribute
            // of any other class, gives null, and that null is still placed in the caller's tag
            // list.
            when (it) {
                is DM5StreamAttribute -> TAG_VIDEO_DM5
                is BamStreamAttribute -> TAG_VIDEO_DSS
                else -> null
            }
        }
    }
    // endregion

}
