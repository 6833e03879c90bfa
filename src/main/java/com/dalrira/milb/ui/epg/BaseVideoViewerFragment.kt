/*
 * Builds and runs an ExoPlayer for a video model that subclasses read from the fragment arguments,
 * and reports the session to analytics. onViewCreated drives the whole flow: it reads the model,
 * creates the optional ad loader, then a media source factory over an OkHttp client, then the
 * player. It then attaches a listener that tracks the session start once and the session end, and
 * hands the player to the view and to the Conviva manager. Subclasses supply the layout, the
 * player view id and the argument parsing, and may override each open factory step. The player
 * lives from onViewCreated until onDestroyView releases it, and pause and resume are reported as
 * background and foreground transitions.
 */
package com.dalrira.milb.ui.epg

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dalrira.milb.app.VideoSessionCallback
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.conviva.FragmentLifecycleJournal
import com.dalrira.milb.domain.conviva.custom.stringifyVideoPlaybackModel
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.model.epgmodels.VideoPlaybackModel
import com.dalrira.milb.utility.PlaybackErrorListener
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import okhttp3.OkHttpClient
import timber.log.Timber

abstract class BaseVideoViewerFragment : FragmentLifecycleJournal(),
    PlaybackErrorListener {

    /**
     * Scoped to this fragment; it supplies the user id, the session tracking calls and the Conviva
     * manager.
     */
    protected val viewModel: VideoViewerViewModel by viewModels()

    /**
     * Assigned only after onViewCreated finishes configuring the player, and reset to null by
     * releasePlayer.
     */
    protected var exoPlayer: ExoPlayer? = null

    /**
     * Stays null unless a subclass overrides createAdsLoader; it is released together with the
     * player.
     */
    private var adsLoader: ImaServerSideAdInsertionMediaSource.AdsLoader? = null

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    protected lateinit var playbackInfo: VideoPlaybackModel

    /**
     * Starts true, so the first onResume reports nothing; only a resume that follows onPause
     * reports a foreground transition.
     */
    private var isForeground = true

    protected var currentPlaybackUrl: Uri? = null

    @get:LayoutRes
    abstract val fragmentLayoutRes: Int

    @get:IdRes
    abstract val playerViewIdRes: Int

    abstract fun readModelFromArguments(fragmentArguments: Bundle): VideoPlaybackModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(fragmentLayoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come first because every later step, including getPlaybackUrl, reads
        // playbackInfo; requireArguments throws when the fragment has no arguments.
        playbackInfo = readModelFromArguments(requireArguments())

        val playerView: PlayerView = view.findViewById(playerViewIdRes)
        val theContext = requireContext()
        // The order matters: the ads loader feeds the media source factory, and the factory feeds
        // the player builder.
        adsLoader = createAdsLoader(theContext, playerView)
        val mediaSourceFactory = createMediaSourceFactory(theContext, adsLoader)
        val player = createPlayer(theContext, mediaSourceFactory)
        player.addListener(object : Player.Listener {
            // Guards one-time work, because READY with playWhenReady recurs after every pause or
            // rebuffer but start tracking and progress messages must be set up once.
            var playerPrepared = false
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Both callbacks funnel into checkPlayerState with the current value of the other
                // half. Ready-and-playing is therefore caught whichever of the two changes last,
                // for example when the player is paused at READY and then play is pressed.
                checkPlayerState(playbackState, player.playWhenReady)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                onExoPlayerError(error)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                checkPlayerState(player.playbackState, playWhenReady)
            }

            private fun checkPlayerState(playbackState: Int, isPlayWhenReady: Boolean) {
                when {
                    Player.STATE_READY == playbackState && isPlayWhenReady -> {
                        if (!playerPrepared) {
                            playerPrepared = true
                            // Runs at first ready rather than at prepare, because player.duration
                            // is typically C.TIME_UNSET until the media is loaded.
                            setupPlaybackProgressEvents(player, playbackInfo)
                            viewModel.trackPlaybackSessionStarted(playbackInfo)
                        }
                    }
                    // Not guarded by playerPrepared, so it fires on every entry into ENDED; the
                    // activity is notified only if it implements VideoSessionCallback.
                    Player.STATE_ENDED == playbackState -> {
                        viewModel.trackPlaybackSessionEnded(playbackInfo)
                        (activity as? VideoSessionCallback)?.onVideoSessionCompleted()
                    }
                }
            }
        })
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        // Attached before requestPlayback prepares the media.
        adsLoader?.setPlayer(player)
        playerView.player = player
        playerView.requestFocus()
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The Conviva report below computes its URI from generatePlaybackUri directly, not from
        // this possibly overridden value.
        val playbackUrl = getPlaybackUrl(playbackInfo)
        requestPlayback(player, playbackUrl)

        //setup Conviva video monitoring and pass in any full video journal we accumulated up to this point
        val convivaManager = viewModel.convivaManager
        // Journaled before dumpJournal hands the accumulated entries to the analytics setup.
        appendToJournal("using playbackInfo ${stringifyVideoPlaybackModel(playbackInfo)}")
        convivaManager.setupVideoAnalyticsWith(theContext.applicationContext, dumpJournal())
        convivaManager.setPlayerWith(player)
        // Duration and videoFormat are read right after prepare, not after the player becomes
        // ready.
        convivaManager.reportPlaybackRequested(
            playbackInfo.generatePlaybackUri(viewModel.userId).toString(),
            playbackInfo.gamePK,
            playbackInfo.matchup,
            playbackInfo.gameDate,
            playbackInfo.isLive,
            viewModel.userId,
            player.duration,
            player.videoFormat?.frameRate?.toInt()
        )


        // Stored last; releasePlayer works only through this field.
        exoPlayer = player

        viewModel.trackState(playbackInfo)
    }

    /**
     * Returning null leaves createMediaSourceFactory without a server-side ad insertion factory.
     */
    protected open fun createAdsLoader(
        context: Context,
        adViewProvider: AdViewProvider
    ): ImaServerSideAdInsertionMediaSource.AdsLoader? {
        //no DAI support by default
        return null
    }

    /**
     * Seeking steps 10,000 ms (10 s) each way, and adaptive track selection switches quality with
     * bandwidth.
     */
    protected open fun createPlayer(context: Context, mediaSourceFactory: MediaSource.Factory): ExoPlayer {
        return ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(10_000L)
            .setSeekForwardIncrementMs(10_000L)
            .setTrackSelector(DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()))
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    protected open fun getPlaybackUrl(playbackInfo: VideoPlaybackModel): Uri {
        return playbackInfo.generatePlaybackUri(viewModel.userId)
    }

    /**
     * setMediaItem replaces any previous item. Setting playWhenReady starts playback once ready,
     * which then drives checkPlayerState.
     */
    protected open fun requestPlayback(exoPlayer: ExoPlayer, playbackUrl: Uri) {
        Timber.logD("VideoStreamDebugTag", "${this.javaClass.simpleName} ~> requestPlayback: starting playback of [$playbackUrl]")
        currentPlaybackUrl = playbackUrl
        val playbackUri = MediaItem.fromUri(playbackUrl)
        exoPlayer.setMediaItem(playbackUri)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * Only VOD with a known duration gets markers. For example, 120,000 ms yields messages at
     * 30,000, 60,000 and 90,000 ms; live content gets none.
     */
    protected open fun setupPlaybackProgressEvents(player: ExoPlayer, playbackInfo: VideoPlaybackModel) {
        val contentDuration = player.duration
        if (playbackInfo.isVOD && C.TIME_UNSET != contentDuration) {
            val timestamp25 = (contentDuration * 0.25).toLong()
            val timestamp50 = (contentDuration * 0.5).toLong()
            val timestamp75 = (contentDuration * 0.75).toLong()
            createPlayerMessage(player, 25, timestamp25, playbackInfo)
            createPlayerMessage(player, 50, timestamp50, playbackInfo)
            createPlayerMessage(player, 75, timestamp75, playbackInfo)
        }
    }

    private fun createPlayerMessage(
        player: ExoPlayer,
        progressThreshold: Int,
        positionTimestamp: Long,
        playbackInfo: VideoPlaybackModel
    ) {
        // The message handler runs when playback reaches the set position.
        player.createMessage { _, _ ->
            viewModel.trackPlaybackSessionProgress(progressThreshold, playbackInfo)
        }.apply {
            // Delivering on the main looper keeps the viewModel calls on the main thread.
            looper = Looper.getMainLooper()
            setPosition(positionTimestamp)
            // Keeping the message lets it fire again each time playback passes the position, such
            // as after seeking back.
            deleteAfterDelivery = false
            send()
        }
    }

    protected open fun createMediaSourceFactory(
        context: Context,
        adsLoader: ImaServerSideAdInsertionMediaSource.AdsLoader?
    ): MediaSource.Factory {
        // DefaultDataSource handles local and content URIs itself and delegates http(s) to the
        // OkHttp source; the bandwidth meter receives the transfer events.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context,
            OkHttpDataSource.Factory(createOkHttpClient())
        ).apply { setTransferListener(DefaultBandwidthMeter.Builder(context).build()) }
        return DefaultMediaSourceFactory(dataSourceFactory).apply {
            // The server-side ad factory is registered only with a non-null loader; `this` is the
            // DefaultMediaSourceFactory, which serves as the content source factory.
            adsLoader?.let {
                setServerSideAdInsertionMediaSourceFactory(
                    ImaServerSideAdInsertionMediaSource.Factory(it, this)
                )
            }
        }
    }

    protected open fun createOkHttpClient(): OkHttpClient {
        // The builder passes through DataDogProvider first; the interceptors then run in the order
        // they were added: logging, then user agent.
        return DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()
    }

    protected open fun onExoPlayerError(error: PlaybackException) {
        // The default only logs; orEmpty covers a null localizedMessage.
        Timber.logE(this.javaClass.simpleName, error, error.localizedMessage.orEmpty())
    }

    /**
     * Closes the host activity once the user acknowledges an error; it does nothing when the
     * fragment is detached.
     */
    override fun onErrorAcknowledge() {
        activity?.finish()
    }

    /**
     * The ads loader is released before the player. Nulling the field makes repeat calls skip the
     * player.
     */
    private fun releasePlayer() {
        adsLoader?.release()
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // Reports only a return from a prior onPause.
        if (!isForeground) {
            isForeground = true
            viewModel.convivaManager.reportAppForegrounded()
        }
    }

    override fun onPause() {
        // Cleared here so the next onResume reports the return to the foreground.
        isForeground = false
        viewModel.convivaManager.reportAppBackgrounded()
        super.onPause()
    }

    /**
     * The player is released before the analytics session, and the journal is logged last, after
     * super.
     */
    override fun onDestroyView() {
        releasePlayer()
        viewModel.convivaManager.releaseVideoAnalytics()
        super.onDestroyView()
        logJournal()
    }
}
