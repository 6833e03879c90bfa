/*
 * Turns a media playback failure into one error log entry of flat string fields about the stream,
 * the player and the underlying ExoPlayer exception. onPrepare must run first, since it stores the
 * player, stream element and analytics context that onPlayerError reads later. On error, three
 * maps are built: cause fields from getCause, stream fields from StreamLoggingUtil and live player
 * status from getStatusData. They are merged and passed to loggerWrapper.e. The player's state at
 * failure time picks a startup or a playback message, each with its own stream fields.
 */
package mlb.atbat.media.player.listener

import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.upstream.HttpDataSource
import mlb.atbat.analytics.LoggerWrapper
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.util.StreamLoggingUtil

class ErrorLoggerListener(private val loggerWrapper: LoggerWrapper) : MediaPlayerListener {

    /**
     * Set only in onPrepare; while null, the status map is empty and every error is logged as a
     * playback error.
     */
    var player: ExoPlayer? = null
    private var currentStreamElement: StreamElement? = null
    private var analyticsContext: VideoAnalyticsContext? = null

    @Deprecated(
        "Deprecated in favor of overloaded method that receives arguments",
        ReplaceWith("onSeekProcessed(Long, Long))")
    )
    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Hard cast: a wrapper that is not also an ExoPlayer throws ClassCastException here,
        // before the element and context are stored.
        this.player = mlbExoWrapper as ExoPlayer
        this.currentStreamElement = streamElement
        this.analyticsContext = videoAnalyticsContext
    }

    override fun onPlayerError(error: MediaPlaybackException) {
        super.onPlayerError(error)

        // Cause fields come only from an ExoPlaybackException cause; any other or missing cause
        // leaves this map empty.
        val causeData = (error.cause as? ExoPlaybackException)?.let {
            getCause(it)
        } ?: mapOf()

        // Only game streams add stream fields, stringified so all maps share one type.
        val streamElement = currentStreamElement as? GameStreamElement
        val streamData = streamElement?.let {
            with(StreamLoggingUtil) { it.getLoggerMap(
                videoAnalyticsContext = analyticsContext
            ) }.mapValues {
                it.value.toString()
            }
        } ?: mapOf()

        val statusData = getStatusData()

        // An idle player at error time counts as a startup failure, so the startup map replaces
        // the general stream map. With no player the key is absent, the comparison fails and the
        // playback branch runs.
        if (statusData["stream.exo_state"] == "STATE_IDLE") {
            val streamStartData = (currentStreamElement as? GameStreamElement)?.let {
                with(StreamLoggingUtil) { it.getStartupLoggerMap(
                    error,
                    analyticsContext
                ) }.mapValues { it.value.toString() }
            } ?: mapOf()

            // In a map sum the right operand wins on duplicate keys, so status overrides stream
            // fields, which override cause fields.
            loggerWrapper.e(
                "Exoplayer Startup Error",
                error,
                causeData + streamStartData + statusData
            )
        } else {
            loggerWrapper.e(
                "Exoplayer playback error",
                error,
                causeData + streamData + statusData
            )
        }
    }

    /**
     * Snapshots the player's state, buffering and position as strings at the moment of the call.
     */
    private fun getStatusData(): Map<String, String> =
        mutableMapOf<String, String>().also { status ->
            player?.let {
                status["stream.exo_state"] =
                    when (it.playbackState) {
                        STATE_IDLE -> "STATE_IDLE"
                        STATE_BUFFERING -> "STATE_BUFFERING"
                        STATE_READY -> "STATE_READY"
                        STATE_ENDED -> "STATE_ENDED"
                        else -> "UNKNOWN"
                    }
                status["stream.exo_buffer_duration_ms"] = "${it.totalBufferedDuration}"
                status["stream.exo_buffer_percent"] = "${it.bufferedPercentage}"
                status["stream.exo_position"] = "${it.currentPosition}"
                status["stream.exo_duration"] = "${it.duration}"
            }
        }

    /**
     * Any code not listed, FORMAT_HANDLED included, becomes FORMAT_UNKNOWN_ERROR.
     */
    private fun translateFormatSupportCode(rendererFormatSupport: Int) =
        when (rendererFormatSupport) {
            RendererCapabilities.FORMAT_UNSUPPORTED_TYPE -> "FORMAT_UNSUPPORTED_TYPE"
            RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE -> "FORMAT_UNSUPPORTED_SUBTYPE"
            RendererCapabilities.FORMAT_UNSUPPORTED_DRM -> "FORMAT_UNSUPPORTED_DRM"
            RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES -> "FORMAT_EXCEEDS_CAPABILITIES"
            else -> "FORMAT_UNKNOWN_ERROR"
        }

    /**
     * Always records the error code and its name, then adds fields chosen by error.type. For
     * example, an HTTP failure under TYPE_SOURCE yields TYPE_SOURCE, the exception's class name,
     * and the request URI, byte position and length from its DataSpec.
     */
    private fun getCause(error: ExoPlaybackException): MutableMap<String, String> {
        val fields = mutableMapOf<String, String>()
        fields["stream.exo_error_code"] = "${error.errorCode}"
        fields["stream.exo_error"] = error.errorCodeName
        when (error.type) {
            @Suppress("DEPRECATION")
            ExoPlaybackException.TYPE_SOURCE -> {
                fields["stream.exo_exception_type"] = "TYPE_SOURCE"
                val sourceException = error.sourceException
                // The simple class name is null for anonymous classes, so the exception's text is
                // used instead.
                fields["stream.exception_subtype"] =
                    sourceException::class.simpleName ?: sourceException.toString()
                when (sourceException) {
                    is HttpDataSource.HttpDataSourceException -> {
                        fields["stream.uri"] = sourceException.dataSpec.uri.toString()
                        fields["stream.segment_position"] =
                            "${sourceException.dataSpec.position}"
                        fields["stream.segment_length"] =
                            "${sourceException.dataSpec.length}"
                    }
                }
            }
            ExoPlaybackException.TYPE_RENDERER -> {
                fields["stream.exo_exception_type"] = "TYPE_RENDERER"
                fields["streaming.exo_render_format"] = "${error.rendererFormat}"
                fields["streaming.exo_render_support"] =
                    translateFormatSupportCode(error.rendererFormatSupport)
                val rendererException = error.rendererException
                fields["stream.exception_subtype"] =
                    rendererException::class.simpleName ?: rendererException.toString()
                when (rendererException) {
                    is MediaCodecRenderer.DecoderInitializationException -> {
                        val diagnosticInfo = rendererException.diagnosticInfo
                        val codecInfo = rendererException.codecInfo?.codecMimeType
                        // Missing diagnostic info or codec MIME type is stored as an empty string,
                        // so both keys are present for decoder-initialization failures.
                        fields["streaming.exo_diagnostic"] = diagnosticInfo ?: ""
                        fields["streaming.exo_codec_mime"] = codecInfo ?: ""
                    }
                }
            }
            else -> {
                fields["stream.exo_exception_type"] = "OTHER"
                // Only TYPE_UNEXPECTED reads a wrapped exception; the remaining types report the
                // ExoPlaybackException's own class.
                val exception: Throwable =
                    if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) error.unexpectedException else error
                fields["stream.exception_subtype"] =
                    exception::class.simpleName ?: exception.toString()
            }
        }
        return fields
    }
}
