/*
 * Builds and wraps an ExoPlayer for audio or video playback and passes its callbacks on to a list
 * of MediaPlayerListener objects. In init, adaptive track selection uses a bandwidth fraction read
 * from remote config, and for video a stored maximum bitrate is also applied before the player is
 * built. The Player.Listener, MetadataOutput and TextOutput overrides turn state changes, seeks,
 * errors, metadata and track changes into listener calls such as onBuffer, onStartPlayback,
 * onTrackStatus and onPlayerError. While playback runs, a coroutine reports the position every 100
 * ms. Subclasses supply the HTTP data source factory and bandwidth meter that createMediaSource
 * uses. Listeners get onCreate at the end of construction and onDestroy only from release, after
 * the player has been freed.
 */
package mlb.atbat.media.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.media.SelectableTrack
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.TextTrack
import mlb.atbat.domain.model.media.VideoTrack
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.player.listener.MediaPlayerListener
import mlb.atbat.util.VideoQuality

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Abstract base for an ExoPlayer-backed player; backIncrement and forwardIncrement are seek steps
 * in milliseconds, and the listener list given here is copied, so later changes made by this class
 * do not reach the caller's list.
 */
abstract class ExoMediaPlayer(
    val isAudioOnly: Boolean,
    val isMuteEnabled: Boolean = false,
    var playerView: StyledPlayerView?,
    val context: Context,
    listenerList: List<MediaPlayerListener>,
    val coroutineScope: CoroutineScope,
    backIncrement: Long = 10_000L,
    forwardIncrement: Long = 10_000L,
    remoteConfigRepo: RemoteConfigRepository,
) : MetadataOutput, TextOutput, Player.Listener, KoinComponent {
    /**
     * Each player callback is passed to these listeners in list order.
     */
    protected val listenerList: MutableList<MediaPlayerListener> = listenerList.toMutableList()
    /**
     * Holds the most recently launched progress loop; each launch replaces this reference, and
     * release cancels whatever it holds.
     */
    private var progressTaskJob: Job? = null
    var currentMediaId: String? = null
    var currentUrl: String? = null
    /**
     * Kept so that onTracksChanged can apply the last subtitle choice again whenever a new set of
     * tracks arrives.
     */
    protected var ccEnabled: Boolean = false
    protected var language: Language = Language.ENGLISH

    var mediaSource: MediaSource? = null

    internal var player: MlbExoWrapper
    private val audioAttributes: AudioAttributes

    /**
     * Points to the same object as player; it is assigned in init right after player.
     */
    @Deprecated(message = "Avoid using the mlbExoPlayer directly", replaceWith = ReplaceWith("player"))
    var mlbExoPlayer: MlbExoWrapper

    /**
     * Source of the audio track metadata that onTracksChanged matches against format labels; it is
     * cleared by release and stopAndRelease.
     */
    internal var preparedStreamElement: StreamElement? = null
    var trackSelector: DefaultTrackSelector

    init {
        // Audio attributes used for audio focus handling
        audioAttributes = AudioAttributes.Builder()
            .setContentType(if (isAudioOnly) C.AUDIO_CONTENT_TYPE_MUSIC else C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // The bandwidth fraction comes from the remote config
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(
            AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
            AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
            AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
            remoteConfigRepo.getDouble(FirebaseFeature.MAX_VIDEO_BITRATE_PCT).toFloat()
        )
        // The fourth factory argument is the share of estimated bandwidth that adaptive selection
        // may use; for example, a config value of 0.7 lets it pick variants needing up to 70% of
        // the estimate.
        trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        // Audio-only players skip the cap, and a null bitrate leaves the selector's default limit
        // unchanged.
        if (!isAudioOnly) VideoQuality.getVideoBitrate(context)?.let { bitrate ->
            Timber.d("[MLB.TV] setting max video bitrate: $bitrate")
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(bitrate).build())
        }

        // The track selector must be set before build, so the bitrate parameters above are already
        // in place when playback starts; handling noisy audio pauses playback when audio output is
        // unplugged.
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setSeekBackIncrementMs(backIncrement)
            .setSeekForwardIncrementMs(forwardIncrement)
            .build().apply { setHandleAudioBecomingNoisy(true) }.let(::MlbExoWrapper)

        @Suppress("DEPRECATION")
        mlbExoPlayer = player

        // A null view is allowed, so the player can be created without a surface.
        playerView?.player = player

        // Handle audio focus with the audio attributes
        player.setAudioAttributes(audioAttributes, true)

        player.addAnalyticsListener(ExoAnalyticsListener())

        // Sets the starting volume to 0 when mute is enabled and to 1 otherwise.
        setMute(isMuteEnabled)

        // Called last so that listeners see a fully built player and track selector.
        listenerList.forEach { it.onCreate(this) }
    }

    override fun onMetadata(metadata: Metadata) {
        // Each metadata event is reported together with the playback position at the moment it
        // arrives.
        listenerList.forEach { it.onMetadata(metadata, player.currentPosition) }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        when (reason) {
            // Only seek discontinuities are reported, and each listener gets both onSeekProcessed
            // forms, the second with the positions before and after the seek in milliseconds.
            Player.DISCONTINUITY_REASON_SEEK -> {
                this.listenerList.forEach {
                    it.onSeekProcessed()
                    it.onSeekProcessed(
                        fromPosition = oldPosition.positionMs,
                        toPosition = newPosition.positionMs,
                    )
                }
            }
        }
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        when (reason) {
            Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED -> Unit
            // Repeats are the only transition that listeners hear about.
            Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT -> listenerList.forEach {
                it.onRepeatPlayback()
            }

            Player.MEDIA_ITEM_TRANSITION_REASON_AUTO -> Unit
            Player.MEDIA_ITEM_TRANSITION_REASON_SEEK -> Unit
        }
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // An idle player is reported to listeners as paused.
            Player.STATE_IDLE -> listenerList.forEach { it.onPause() }
            Player.STATE_BUFFERING -> {
                listenerList.forEach { it.onBuffer() }
            }

            Player.STATE_READY -> {
                listenerList.forEach { it.onReady() }

                // Reaching READY with playWhenReady set starts the progress loop; otherwise
                // listeners are told playback is paused.
                if (player.playWhenReady) {
                    progressTaskJob = launchProgressTask()
                    listenerList.forEach { it.onStartPlayback() }
                } else {
                    listenerList.forEach { it.onPause() }
                }
            }

            Player.STATE_ENDED -> {
                listenerList.forEach { it.onStop() }
            }
        }
        super.onPlaybackStateChanged(playbackState)
    }

    /**
     * This can run while still buffering; the progress loop then finds isPlaying false, exits at
     * once and runs its completion check, and STATE_READY launches a new loop later.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            progressTaskJob = launchProgressTask()
            listenerList.forEach { it.onStartPlayback() }
        } else listenerList.forEach { it.onPause() }
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        // A separate exception is built for each listener and captures the state, live flag,
        // buffer figures and current ids at error time; a null message becomes an empty
        // description.
        listenerList.forEach {
            val description = error.message.orEmpty()
            it.onPlayerError(
                MediaPlaybackException.MediaPlayerError(
                    currentState = player.playbackState,
                    isLive = player.isCurrentMediaItemLive,
                    bufferedPercentage = player.bufferedPercentage,
                    bufferedDuration = player.totalBufferedDuration,
                    currentMediaId = currentMediaId,
                    currentUrl = currentUrl,
                    errorCause = description,
                    cause = error
                )
            )
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Listeners get one onChange for each batch of events, whatever the batch contains.
        listenerList.forEach { it.onChange() }
    }

    fun stopAndRelease() {
        // STATE_ENDED has already sent onStop, so it is not sent a second time; unlike release,
        // this does not cancel the progress job or call onDestroy.
        if (player.playbackState != Player.STATE_ENDED) listenerList.forEach { it.onStop() }
        player.stop()
        player.release()
        currentMediaId = null
        currentUrl = null
        preparedStreamElement = null
    }

    fun stop() {
        if (player.playbackState != Player.STATE_ENDED) listenerList.forEach { it.onStop() }
        player.stop()
    }

    fun release() {
        player.release()
        currentMediaId = null
        currentUrl = null
        preparedStreamElement = null
        // Cancels the progress loop only if it is still running; listeners get onDestroy after the
        // player has been freed.
        if (progressTaskJob?.isActive == true) {
            progressTaskJob?.invokeOnCompletion { }
            progressTaskJob?.cancel()
        }

        listenerList.forEach { it.onDestroy() }
    }

    /**
     * Stops and releases the player
     */
    fun exit() {
        stopAndRelease()
    }

    /**
     * Changing playWhenReady leads back into onPlayWhenReadyChanged, which notifies listeners and
     * starts or skips the progress loop.
     */
    fun pausePlayer() = player.setPlayWhenReady(false)

    fun startPlayer() = player.setPlayWhenReady(true)

    val isPlaying get() = player.isPlaying

    /**
     * Move the player to live
     */
    fun seekToLive() = player.seekToLive()

    /**
     * Toggle the subtitles
     */
    fun toggleSubtitles(enabled: Boolean) {
        // Stored even when no track info exists yet, so the next onTracksChanged can apply it.
        ccEnabled = enabled

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        mappedTrackInfo?.let { trackInfo ->
            val textRenderers = 0.until(trackInfo.rendererCount).filter {
                player.getRendererType(it) == C.TRACK_TYPE_TEXT
            }

            for (rendererIndex in textRenderers) {
                // Each text renderer is turned off when subtitles are disabled and on when
                // enabled; each pass also sets the preferred audio language to the device locale's
                // language.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setPreferredAudioLanguage(Locale.getDefault().language)
                        .setRendererDisabled(rendererIndex, !enabled)
                )
            }
        }
    }

    abstract val httpDataSourceFactory: HttpDataSource.Factory

    abstract val bandwidthMeter: DefaultBandwidthMeter

    fun createMediaSource(url: String): MediaSource =
        if (url.contains(HLS_URL))
            HlsMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        else ProgressiveMediaSource.Factory(httpDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

    private fun launchProgressTask(): Job {
        // The loop runs on the main dispatcher and ends as soon as isPlaying turns false, whether
        // from pause, buffering or end of content.
        val job = CoroutineScope(Dispatchers.Main).launch {
            while (player.isPlaying) {
                listenerList.forEach {
                    it.onProgress(
                        ms = player.currentPosition,
                        duration = player.duration,
                    )
                }
                delay(PROGRESS_UPDATE_TIME_MS.toLong())
            }
        }
        job.invokeOnCompletion {
            // When the task ends close to the end of the content, report the position as the full duration
            val eventDuration = player.duration

            // With a duration of 60000 ms, a final position of 59950 ms is above 59900, so
            // listeners get 60000 out of 60000; a stop at 30000 ms sends nothing extra.
            if (player.currentPosition > eventDuration - PROGRESS_UPDATE_TIME_MS) {
                listenerList.forEach {
                    it.onProgress(
                        ms = eventDuration,
                        duration = eventDuration,
                    )
                }
            }
        }

        return job
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        mappedTrackInfo?.let { trackInfo ->
            val textRenderers = 0.until(trackInfo.rendererCount).filter {
                player.getRendererType(it) == C.TRACK_TYPE_TEXT
            }

            if (textRenderers.isEmpty()) {
                // no subtitles available
            }

            // Flattens every track group into one list of video, audio and text entries; groups of
            // any other type add nothing.
            val trackStatusList: List<SelectableTrack> = tracks.groups.flatMap { trackGroup ->
                val group = trackGroup.mediaTrackGroup
                when (group.type) {
                    C.TRACK_TYPE_VIDEO -> {
                        // Every video format becomes an entry, with its label used as both name
                        // and label.
                        List(group.length) { trackIndex ->
                            val format = group.getFormat(trackIndex)
                            VideoTrack(
                                name = format.label,
                                label = format.label,
                                bitrate = format.bitrate,
                                width = format.width,
                                height = format.height
                            )
                        }
                    }

                    C.TRACK_TYPE_AUDIO -> {
                        (0 until group.length).mapNotNull { trackIndex ->
                            val format = group.getFormat(trackIndex)
                            // An audio format is listed only if its label matches a rendition name
                            // in preparedStreamElement, so no audio tracks are reported before a
                            // stream element is prepared.
                            val audioTrack = format.label?.let { getAudioTrackByRenditionName(it) }
                            audioTrack?.let {
                                AudioTrack(
                                    name = it.name ?: format.label,
                                    language = it.language,
                                    type = it.type,
                                    renditionName = group.id,
                                    isCurrentTrack = trackGroup.isTrackSelected(trackIndex)
                                )
                            }
                        }
                    }

                    C.TRACK_TYPE_TEXT -> {
                        List(group.length) { trackIndex ->
                            val format = group.getFormat(trackIndex)
                            TextTrack(
                                name = format.label,
                                language = Language.fromString(format.language),
                                renditionName = group.id,
                            )
                        }
                    }

                    else -> emptyList()
                }
            }

            val message = buildString {
                append("Track info (display[rendition]): \n")
                trackStatusList.joinTo(this, separator = ",", prefix = "\t", postfix = "\n") { it.toString() }
            }
            Timber.d(message)

            // Listeners get the full track list on each change, followed by the stored subtitle
            // setting applied to the new renderers.
            listenerList.forEach { it.onTrackStatus(trackStatusList) }

            toggleSubtitles(ccEnabled)
        }
    }

    /**
     * Returns the current playback position in milliseconds.
     *
     * @return The current playback position in milliseconds.
     */
    val currentPlaybackPosition: Long
        get() = player.currentPosition

    /**
     * Seeks to a position specified in milliseconds.
     *
     * @param position The position to seek to in milliseconds.
     */
    fun seekToPosition(position: Long) {
        player.seekTo(position)
    }

    /**
     * Returns the duration of the media being played in milliseconds.
     *
     * @return The duration in milliseconds.
     */
    fun getDuration(): Long {
        return player.duration
    }

    private fun getAudioTrackByRenditionName(renditionName: String): AudioTrack? {
        // Returns null when no stream element is prepared or no audio track has this rendition
        // name.
        return preparedStreamElement?.audioTracks?.find { it.renditionName == renditionName }
    }

    fun setAudioFocus(handleAudioFocus: Boolean) {
        // Passing false lets playback go on without requesting audio focus from the system.
        @Suppress("DEPRECATION")
        mlbExoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    fun setVolume(volume: Float) {
        player.volume = volume
    }

    private fun setMute(isMute: Boolean) {
        if (isMute) setVolume(0.0f)
        else setVolume(1.0f)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)

        // With mute enabled, any device volume change brings the player back to full volume.
        if (isMuteEnabled) setMute(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {
        // subtitle/caption info
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    companion object {
        const val PLAYER_TYPE = "ExoPlayer"
        /**
         * Substring that createMediaSource looks for to choose the HLS factory.
         */
        const val HLS_URL = "m3u8"
        private const val DAI_PLAYBACK_ID = "TXXX"
        /**
         * Sets both the delay between progress reports and the distance from the end within which
         * the completion hook reports the full duration.
         */
        private const val PROGRESS_UPDATE_TIME_MS = 100
    }
}
