/*
 * Media player built on ExoMediaPlayer that loads a stream element through a PlayerLoader made for
 * that element. It keeps the loader for later audio-track changes. It manages a list of
 * MediaPlayerListener objects in which adding a listener replaces any existing one of the same
 * class. loadMedia reports MediaPlaybackException failures to listeners before rethrowing them,
 * wraps other failures, and ends quietly on cancellation. Live status and the attached view are
 * read from or pushed to the underlying player.
 */
package mlb.atbat.media.player

import android.content.Context
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.player.listener.MediaPlayerListener
import mlb.atbat.media.player.loader.PlayerLoader
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Exoplayer wrapper with utilities for use and configuration of M* Media Player
 */
class MlbMediaPlayer(
    applicationContext: Context,
    listenerList: List<MediaPlayerListener> = emptyList(),
    coroutineScope: CoroutineScope,
    isAudioOnly: Boolean,
    isMuteEnabled: Boolean = false,
    private val closedCaptionAvailable: (Boolean) -> Unit = {},
    remoteConfigRepo: RemoteConfigRepository,

    ) : ExoMediaPlayer(
    isAudioOnly,
    isMuteEnabled,
    null,
    applicationContext,
    listenerList,
    coroutineScope,
    remoteConfigRepo = remoteConfigRepo
) {
    private var currentLoader: PlayerLoader? = null
    var closedCaptionsPreviouslyObserved: Boolean = false

    // The initial estimate of 1_000_000 bits per second is used until real transfer measurements
    // exist. The same meter is handed to the injected data source factory.
    override val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(applicationContext)
            .setInitialBitrateEstimate(1_000_000L).build()

    // Resolved lazily by Koin under the okHttpDataSource qualifier with bandwidthMeter as a
    // parameter, so bandwidthMeter is already set when the factory is first used.
    override val httpDataSourceFactory: HttpDataSource.Factory by inject(
        named(
            "okHttpDataSource"
        )
    ) { parametersOf(bandwidthMeter) }

    private val loaderFactory: (streamElement: StreamElement) -> PlayerLoader =
        { streamElement: StreamElement ->
            PlayerLoader.createFromStreamElement(streamElement)
        }

    init {
        // Subscribes this object to its own player so playback events reach it from construction
        // on.
        player.addListener(this)
    }

    // Makes a new loader on every call. currentLoader changes only after loadStream returns
    // normally, so a failed load leaves the previous loader in place for selectTrack.
    suspend fun loadMedia(
        streamElement: StreamElement,
        playerContext: VideoAnalyticsContext
    ) {
        try {
            loaderFactory(streamElement).also {
                it.loadStream(this, streamElement, playerContext)
                currentLoader = it
            }

        } catch (e: Throwable) {
            when (e) {
                is MediaPlaybackException -> {
                    listenerList.forEach {
                        // Listeners hear only MediaPlaybackException failures. The wrapped
                        // unexpected errors below are thrown without any onPlayerError call.
                        it.onPlayerError(e)
                    }
                    throw e
                }
                else -> {
                    // Cancellation is logged and not rethrown; any other Throwable becomes an
                    // UnexpectedError with the original as its cause.
                    if(e !is CancellationException) {
                        throw MediaPlaybackException.UnexpectedError(
                            errorCause = "An unexpected error occurred which is not defined as a MediaPlaybackException",
                            cause = e,
                            streamElement = streamElement
                        )
                    } else {
                        Timber.d("loadMedia cancelled for : ${streamElement.title}")
                    }
                }
            }
        }
    }

    fun setView(playerView: StyledPlayerView?) {
        this.playerView = playerView
        if (playerView != null) {
            // A null view detaches video output by clearing the player's surface.
            playerView.player = player
        } else {
            player.clearVideoSurface()
        }
    }

    var listeners: List<MediaPlayerListener>
        get() = listenerList

        set(value) {
            listenerList.clear()
            addListeners(value)
        }

    // For each incoming listener, existing ones of the same class get onStop and are removed; then
    // all incoming listeners are added and get onCreate. Two listeners of one class in a single
    // call both stay, because removal runs before addAll.
    fun addListeners(listeners: List<MediaPlayerListener>) {
        // Replace any existing listener of the same class.
        listeners.forEach { listener ->
            listenerList.filter { it::class.java == listener::class.java }.forEach {
                // Stop the listener before it is removed.
                it.onStop()
            }
            listenerList.removeAll {
                it::class.java == listener::class.java
            }
        }
        listenerList.addAll(listeners)
        listeners.forEach {
            it.onCreate(this)
        }
    }

    fun selectTrack(audioTrack: AudioTrack) {
        // Does nothing until a loadMedia call has completed successfully.
        currentLoader?.selectTrack(
            audioTrack = audioTrack,
            mlbMediaPlayer = this
        )
    }

    /**
     * Whether the player is currently at the live position.
     */
    fun isLive(): Boolean = player.isInLivePosition()

}
