package com.jalnovo.sdk.internal.media.adapters.exoplayer

import com.jalnovo.sdk.media.PlaybackSeekedEventData
import com.jalnovo.sdk.media.SeekDirection
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener
import com.jalnovo.sdk.media.qoe.dispatchQoXEventWhenAllowed
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.video.VideoSize
import java.io.IOException

/**
 * Analytics listener that reports seeks to the QoS listener as [PlaybackSeekedEventData].
 * Seeks are recorded in onPositionDiscontinuity(reason=SEEK).
 */
class ExoPlayerAnalyticsListener(
    val listenerQOS: QOSPlaybackEventListener,
    val primaryListener: ExoPlayerListener
) : AnalyticsListener {

    /**
     * Reports a seek to listenerQOS as a PlaybackSeekedEventData. Only the overload with old and
     * new positions is used, because the size and direction need both values.
     */
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only user or app seeks are reported. Period transitions, skips, removals and other
        // discontinuity reasons are ignored here.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // Any exception while building or dispatching the event is caught here. A failure in
            // seek reporting then never propagates out of the player's analytics callback.
            runCatching {
                // Seeks are reported only when firstStart is exactly false. True skips reporting,
                // and so would null if the property is nullable, since the comparison is not a
                // plain negation.
                if (primaryListener.firstStart == false) {
                    // Signed distance in milliseconds: positive means forward, negative means
                    // backward. Example: old 30000, new 12000 gives -18000.
                    val seekSize = newPosition.positionMs - oldPosition.positionMs
                    // A direction is set only for live windows. Non-live content always gets null.
                    val seekDirection = if (isWindowLive(eventTime)) {
                        // Moving forward counts as toward the live edge; for example, 5000 to 9000
                        // is toLiveEdge. The comparison is strict, so a seek to the same position
                        // (seekSize 0) is labelled fromLiveEdge.
                        if (oldPosition.positionMs < newPosition.positionMs) SeekDirection.toLiveEdge
                        else SeekDirection.fromLiveEdge
                    } else null

                    // The block runs only if dispatchQoXEventWhenAllowed lets it, so a seek can
                    // pass every check above and still produce no event.
                    primaryListener.media.dispatchQoXEventWhenAllowed {
                        // Without a playback session id there is nothing to attach the event to,
                        // so the seek is dropped.
                        primaryListener.playbackSessionId?.let { psId ->
                            runCatching {
                                // The second argument is always null here. The inner runCatching
                                // keeps an exception from onEvent inside the dispatch lambda, so
                                // it never reaches dispatchQoXEventWhenAllowed.
                                listenerQOS.onEvent(PlaybackSeekedEventData(
                                    psId,
                                    null,
                                    oldPosition.positionMs,
                                    newPosition.positionMs,
                                    seekDirection,
                                    seekSize
                                ))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads liveness from the timeline and window index captured in eventTime, not from the
     * player's current state. The answer therefore describes the window as it was when the
     * discontinuity was reported.
     */
    private fun isWindowLive(eventTime: AnalyticsListener.EventTime): Boolean {
        val windowIndex = eventTime.currentWindowIndex
        // A new Window is allocated on each call and filled in by getWindow. No state is shared
        // between calls.
        val window = Timeline.Window()
        // If getWindow throws, for example on an index the timeline does not hold, the caller's
        // runCatching catches it. The seek is then dropped rather than reported without a
        // direction.
        eventTime.timeline.getWindow(windowIndex, window)
        // Live means the window carries a live configuration. Direction depends only on this flag,
        // not on how far the position is from the live edge.
        return window.isLive()
    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        // No QoS mapping for audio attributes
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        // No QoS mapping for audio codec errors
    }

    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {
        // No QoS mapping for audio decoder initialization
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        // No QoS mapping for audio decoder initialization
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        // No QoS mapping for audio decoder release
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        // No QoS mapping for audio disabled
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        // No QoS mapping for audio enabled
    }

    @Deprecated("Deprecated in Java")
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // No QoS mapping for audio input format changes
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // No QoS mapping for audio input format changes
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        // No QoS mapping for audio position advancing
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        // No QoS mapping for audio session ID changes
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        // No QoS mapping for audio sink errors
    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        // No QoS mapping for audio underruns
    }

    override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {
        // No QoS mapping for available commands
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        // No QoS mapping for bandwidth estimates
    }

    @Deprecated("Deprecated in Java")
    fun onDecoderDisabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        // No QoS mapping for decoder disabled
    }

    @Deprecated("Deprecated in Java")
    fun onDecoderEnabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        // No QoS mapping for decoder enabled
    }

    @Deprecated("Deprecated in Java")
    fun onDecoderInitialized(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long) {
        // No QoS mapping for decoder initialization
    }

    @Deprecated("Deprecated in Java")
    fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format) {
        // No QoS mapping for decoder input format changes
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // No QoS mapping for downstream format changes
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for DRM keys loaded
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for DRM keys removed
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for DRM keys restored
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for DRM session acquired
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        // No QoS mapping for DRM session acquired
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        // No QoS mapping for DRM session manager errors
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for DRM session released
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // No QoS mapping for dropped video frames
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // No QoS mapping for events
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // No QoS mapping for loading changed
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        // No QoS mapping for playing changed
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // No QoS mapping for load canceled
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // No QoS mapping for load completed
    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        // No QoS mapping for load errors
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // No QoS mapping for load started
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // No QoS mapping for loading changed
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {
        // No QoS mapping for max seek to previous position changes
    }

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        // No QoS mapping for media item transitions
    }

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        // No QoS mapping for media metadata changes
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        // No QoS mapping for metadata
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        // No QoS mapping for play when ready changes
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        // No QoS mapping for playback parameters changes
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // No QoS mapping for playback state changes
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        // No QoS mapping for playback suppression reason changes
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // No QoS mapping for player errors
    }

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        // No QoS mapping for player released
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        // No QoS mapping for player state changes
    }

    /**
     * This overload has no positions, so it cannot compute seekSize.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // Seeks are handled in the overload that receives the old and new positions
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // No QoS mapping for rendered first frame
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        // No QoS mapping for repeat mode changes
    }

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        // No QoS mapping for seek back increment changes
    }

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        // No QoS mapping for seek forward increment changes
    }

    /**
     * Reporting here as well would duplicate the event sent from onPositionDiscontinuity.
     */
    @Deprecated("Deprecated in Java")
    fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        // Seek events are handled in onPositionDiscontinuity with reason=SEEK
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        // Seek starting is handled in onPositionDiscontinuity with reason=SEEK
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        // No QoS mapping for shuffle mode changes
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        // No QoS mapping for skip silence enabled changes
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        // No QoS mapping for surface size changes
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // No QoS mapping for timeline changes
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // No QoS mapping for upstream discarded
    }

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        // No QoS mapping for video codec errors
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {
        // No QoS mapping for video decoder initialization
    }

    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        // No QoS mapping for video decoder initialization
    }

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        // No QoS mapping for video decoder release
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        // No QoS mapping for video disabled
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        // No QoS mapping for video enabled
    }

    override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
        // No QoS mapping for video frame processing offset
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // No QoS mapping for video input format changes
    }

    /**
     * Of the two onVideoInputFormatChanged overloads, only this deprecated one forwards the format
     * to primaryListener. The overload taking DecoderReuseEvaluation does nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Delegate to primary listener, ignoring any failure
        runCatching {
            // Failures in primaryListener are swallowed so they cannot interrupt the player's
            // listener dispatch.
            primaryListener.onVideoFormatChanged(format)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        // No QoS mapping for video size changes
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        // No QoS mapping for video size changes
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        // No QoS mapping for volume changes
    }

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, playlistMetadata: MediaMetadata) {
        // Defers to AnalyticsListener's default implementation. No QoS event is produced for
        // playlist metadata.
        super.onPlaylistMetadataChanged(eventTime, playlistMetadata)
    }
}
