/*
 * Serves audio-only game broadcasts to media browser clients and plays them through an audio-only
 * MlbMediaPlayer. onCreate sets up a MediaSessionCompat, a MediaSessionConnector that drives the
 * player and hands prepare requests to AudioMediaPreparer, and a PlayerNotificationManager whose
 * notifications move the service into and out of the foreground. Browsing and the clear and
 * load-for-date commands run through AudioMediaSource on a Main-thread coroutine scope, and each
 * outcome is reported through sendResultAndSessionEvent. After a prepare completes,
 * updateMediaMetadata builds metadata from the source's extras. Player errors are either
 * re-prepared, retried after a delay, or end playback.
 */
package mlb.atbat.media.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.lifecycleScope
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mlb.atbat.analytics.ConvivaTagUtils
import mlb.atbat.auth.BamSdkHelper
import mlb.atbat.core.R
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaSessionEvent
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.extension.from
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.usecase.AudioEpgGamesByDate
import mlb.atbat.usecase.UserAbility
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * One id is shared by the PlayerNotificationManager notification and the startForeground call, so
 * the media notification is the one that keeps the service in the foreground.
 */
const val AUDIO_NOTIFICATION_ID = 117343
const val AUDIO_SERVICE_RETRY_MAX_COUNT = 5

/** Media Browser Service */

const val ROOT_ID = "/"
/**
 * CLEAR, LOAD_AUDIO_FOR_DATE and every key constant except USER_ID_KEY hold the same strings as
 * the companion's CMD_ and ARG_ constants. The command receiver and sendResultAndSessionEvent read
 * and write those companion constants.
 */
const val CLEAR = "clear"
const val LOAD_AUDIO_FOR_DATE = "loadAudioForDate"
const val DATE_FORMAT = "MM/dd/yyyy"

const val ERROR_KEY = "error"
const val MESSAGE_KEY = "message"
const val DATE_STRING_KEY = "date"
const val DATE_FORMAT_KEY = "dateFormat"
const val USER_ID_KEY = "userId"
const val BROWSER_ID_KEY = "browserId"
const val OVERWRITE_KEY = "overwrite"

const val RESUME_POSITION_KEY = "resumePosition"

const val SKIP_BACKWARD_MS: Long = 15000L
const val SKIP_FORWARD_MS: Long = 15000L

class AudioMediaBrowserService : MediaBrowserServiceCompat(), KoinComponent, LifecycleOwner {
    private val userAbility: UserAbility by inject()
    private val bamSdkHelper: BamSdkHelper by inject()
    private val audioEpgGamesByDate: AudioEpgGamesByDate by inject()
    private val remoteConfigRepo: RemoteConfigRepository by inject()
    /**
     * This is lazy so getString runs on first use in onCreate, once the service has its Context.
     * The context combines the injected root context with the audio channel name.
     */
    private val analyticsContext: VideoAnalyticsContext by lazy { VideoAnalyticsContext(get<AnalyticsRootContext>(), mutableListOf(getString(R.string.audio_channel))) }

    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var audioMediaDescriptionAdapter: AudioMediaDescriptionAdapter

    private lateinit var convivaAnalyticsListener: ConvivaAnalyticsListener

    private lateinit var playerNotificationManager: PlayerNotificationManager

    /**
     * Set only after startForeground succeeds, and cleared when a non-ongoing notification is
     * posted. Repeated ongoing notifications therefore start the foreground once, and a failed
     * start is tried again on the next ongoing one.
     */
    private var isForegroundService = false

    private lateinit var mediaControllerCallback: MediaControllerCompat.Callback

    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings. The scope runs on
     * Main, so browse, command and retry work reach the session and player on the main thread.
     * onDestroy cancels the scope.
     */
    private val serviceJob: CompletableJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    /**
     * Holds the last package passed to onGetRoot and is read only by the foreground-start failure
     * log.
     */
    private var clientPackageName: String? = null

    /**
     * Turns the service's create, bind, start and destroy callbacks into a Lifecycle, which backs
     * the lifecycleScope handed to MlbMediaPlayer.
     */
    private val serviceLifecycleService = ServiceLifecycleDispatcher(this)
    override val lifecycle: Lifecycle
        get() = serviceLifecycleService.lifecycle

    /**
     * Built during construction, so both injected use cases are resolved from Koin when the
     * service object is created rather than in onCreate.
     */
    private val mediaSource = AudioMediaSource(audioEpgGamesByDate, userAbility)
    /**
     * Created on first access, which is the AudioMediaPreparer construction in onCreate. The
     * player is audio-only, runs on lifecycleScope and is given a StyledPlayerView built on the
     * application context.
     */
    private val mediaPlayer: MlbMediaPlayer by lazy {
        MlbMediaPlayer(application.applicationContext,
            emptyList(),
            lifecycleScope,
            isAudioOnly = true,
            remoteConfigRepo = remoteConfigRepo).apply {
            setView(StyledPlayerView(applicationContext))
        }
    }

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaController: MediaControllerCompat

    override fun onCreate() {
        // The dispatcher's pre-super call must come before super.onCreate so ON_CREATE is
        // dispatched in the right order.
        serviceLifecycleService.onServicePreSuperOnCreate()
        super.onCreate()

        convivaAnalyticsListener = get { parametersOf(ConvivaTagUtils.convivaCustomTags(), null, null) }
        // Builds a PendingIntent that reopens this app's launch activity from the session. Android
        // 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is added there. The result
        // is null when the package has no launch intent.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                PendingIntent.getActivity(this, 0, sessionIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            }

        mediaSession = MediaSessionCompat(this, "AtBatMediaBrowserService").apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }

        // Publishing the token is what lets MediaBrowserCompat clients connect to this session.
        // The notification manager reuses the same token below.
        sessionToken = mediaSession.sessionToken

        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            registerCustomCommandReceiver(CustomCommandReceiver())

            // Prepare outcomes return through these callbacks. A completed prepare passes its
            // media id to updateMediaMetadata, and every session event is forwarded with no
            // ResultReceiver. The PREPARE_FAILURE reset uses audioMediaDescriptionAdapter, which
            // is assigned further down, so no prepare event may arrive before that assignment.
            val pluginPreparer = AudioMediaPreparer(serviceScope, mediaSource, mediaPlayer, analyticsContext).apply {
                onComplete {
                    updateMediaMetadata(it)
                }
                onMediaSessionEvent {
                    sendResultAndSessionEvent(null, it)
                    if (it.status == MediaSessionEvent.Status.PREPARE_FAILURE) {
                        audioMediaDescriptionAdapter.reset()
                    }
                }
            }

            // The connector drives this player's transport controls and publishes its playback
            // state to the session.
            setPlayer(mediaPlayer.player)
            setPlaybackPreparer(pluginPreparer)

            // Folds the four flags into one bit mask; with PlaybackStateCompat's values 1, 2, 4
            // and 256 the result is 263. Other actions, such as fast forward and rewind, stay
            // disabled.
            setEnabledPlaybackActions(setOf(
                PlaybackStateCompat.ACTION_STOP,
                PlaybackStateCompat.ACTION_PAUSE,
                PlaybackStateCompat.ACTION_PLAY,
                PlaybackStateCompat.ACTION_SEEK_TO
            ).fold(0L) { caps, action -> caps or action })
        }

        audioMediaDescriptionAdapter = AudioMediaDescriptionAdapter(applicationContext)

        val channelId = getString(R.string.audio_channel)
        val channelName = getString(R.string.audio_channel)

        // The channel id and name come from the same string resource, and
        // createNotificationChannel returns the id unchanged.
        val createdChannelId = createNotificationChannel(channelId, channelName)
        val notificationId = AUDIO_NOTIFICATION_ID

        playerNotificationManager =
            PlayerNotificationManager.Builder(this, notificationId, createdChannelId)
                .setNotificationListener(
                    object : PlayerNotificationManager.NotificationListener {
                        // An ongoing notification, posted while playing, promotes the service
                        // once. startForegroundService keeps the service running without bound
                        // clients, and startForeground attaches this notification, with the media
                        // playback type from Android 10 (Q). A non-ongoing notification takes the
                        // service out of the foreground and stops it.
                        override fun onNotificationPosted(
                            notificationId: Int,
                            notification: Notification,
                            ongoing: Boolean,
                        ) {
                            if (ongoing && !isForegroundService) {
                                try {
                                    ContextCompat.startForegroundService(
                                        applicationContext,
                                        Intent(applicationContext, this@AudioMediaBrowserService.javaClass),
                                    )

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        startForeground(
                                            notificationId,
                                            notification,
                                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
                                        )
                                    } else {
                                        startForeground(notificationId, notification)
                                    }

                                    isForegroundService = true
                                } catch (ex: Exception) {
                                    // The failure is only logged. isForegroundService stays false,
                                    // so the next ongoing notification tries again.
                                    Timber.tag("GSTREAM:AUDIO").e(ex, "failed to start foreground service. clientPackageName: $clientPackageName isForegroundService: $isForegroundService")
                                }
                            } else if (!ongoing) {
                                // Passing false keeps the notification on screen while the service
                                // leaves the foreground.
                                stopForeground(false)
                                isForegroundService = false
                                stopSelf()
                            }
                        }

                        override fun onNotificationCancelled(
                            notificationId: Int,
                            dismissedByUser: Boolean,
                        ) {
                            // Cancelling the notification, by the user or by the manager, stops
                            // the service.
                            stopSelf()
                        }
                    },
                )
                .setChannelDescriptionResourceId(R.string.audio_channel_description)
                .setMediaDescriptionAdapter(audioMediaDescriptionAdapter)
                .build()

        playerNotificationManager.apply {
            // Links the notification buttons to the same session. Next and previous are hidden in
            // both views, leaving only play and pause.
            setMediaSessionToken(sessionToken as MediaSessionCompat.Token)
            setPlayer(mediaPlayer.player)
            setUseNextAction(false)
            setUsePreviousAction(false)
            setUseNextActionInCompactView(false)
            setUsePreviousActionInCompactView(false)
            setUsePlayPauseActions(true)
        }

        audioMediaDescriptionAdapter.onUpdate {
            // invalidate rebuilds the notification, so title, text, image or state changes in the
            // adapter reach the screen.
            playerNotificationManager.invalidate()
        }

        // When metadata arrives without the "mediaDuration" key, the same metadata is republished
        // with the player's content duration under that key, which AudioMediaDurationCaptor reads.
        // The republished copy has the key, so the change it triggers does not republish again. An
        // unknown duration is stored as ExoPlayer's C.TIME_UNSET.
        mediaControllerCallback = object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                metadata?.apply {
                    if (!containsKey("mediaDuration")) { // fill in the player's content duration when the metadata has none
                        MediaMetadataCompat.Builder(this).apply {
                            putLong("mediaDuration", mediaPlayer.player.contentDuration)
                        }.run { mediaSession.setMetadata(build()) }
                    }

                    super.onMetadataChanged(metadata)
                }
            }
        }

        // A controller on the service's own session delivers metadata and playback-state changes
        // to both callbacks, and onDestroy unregisters them.
        mediaController = MediaControllerCompat(this, mediaSession).apply {
            registerCallback(mediaControllerCallback)
            registerCallback(audioMediaDescriptionAdapter.mediaControllerCallback)
        }

        Timber.tag("GSTREAM:AUDIO").d("AUDIO SERVICE CREATED")
        // One counter is shared by every error this listener sees and is only ever incremented, so
        // the HTTP retry limit covers the whole life of the service. Counts 1 through 5 pass the
        // check, giving five retries; a sixth matching error stops the player.
        var retriesCount = 1

        mediaPlayer.player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // Behind the live window: re-prepare and restart playback at the live point.
                if (error.cause is BehindLiveWindowException) {
                    Timber.tag("GSTREAM:AUDIO").d("AudioService: player is behind live window, re-preparing at live point.")
                    mediaPlayer.mlbExoPlayer.prepare()
                    mediaPlayer.startPlayer()
                    return
                } else {
                    val cause = error.cause
                    // Only an InvalidResponseCodeException whose code equals PLAYBACK_CANCELLED is
                    // retried, and only while retriesCount is at most MAX_HTTP_404s.
                    if (cause is HttpDataSource.InvalidResponseCodeException
                        && cause.responseCode == PLAYBACK_CANCELLED
                        && retriesCount <= MAX_HTTP_404s
                    ) {
                        // Retry after the default policy's delay for this attempt.
                        serviceScope.launch {
                            // This LoadErrorInfo exists only to ask DefaultLoadErrorHandlingPolicy
                            // for the delay it gives this error, with retriesCount as the error
                            // count.
                            val mediaError = LoadErrorHandlingPolicy.LoadErrorInfo(
                                LoadEventInfo(
                                    LoadEventInfo.getNewId(),
                                    cause.dataSpec,
                                    error.timestampMs
                                ),
                                MediaLoadData(2),
                                cause,
                                retriesCount
                            )
                            val retryDelayMillis =
                                DefaultLoadErrorHandlingPolicy().getRetryDelayMsFor(mediaError)
                            // The wait runs on Dispatchers.Default. The coroutine then returns to
                            // the scope's Main dispatcher before it calls the player.
                            withContext(Dispatchers.Default) {
                                delay(retryDelayMillis)
                            }

                            Timber.tag("GSTREAM:AUDIO").d("AudioService retry: we're back, current retry is: $retriesCount")
                            mediaPlayer.mlbExoPlayer.prepare()
                            mediaPlayer.startPlayer()
                            // The count grows only after the delay and restart, not at the moment
                            // the error arrives.
                            retriesCount++
                        }
                    } else {
                        // Every other error, and matching HTTP errors past the limit, are logged
                        // and end playback.
                        Timber.tag("GSTREAM:AUDIO").e(error)
                        mediaPlayer.stop()
                    }
                }
                super.onPlayerError(error)
            }
        })
    }

    /**
     * Removing the app's task ends audio. The notification drops the player, playback stops, the
     * foreground notification is removed and the service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        playerNotificationManager.setPlayer(null)
        mediaPlayer.stop()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Each pre-super dispatcher call turns the matching service callback into lifecycle events;
     * both bind and start lead to ON_START.
     */
    override fun onBind(intent: Intent?): IBinder? {
        serviceLifecycleService.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceLifecycleService.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Callbacks are removed from the controller before the player is released and the session
     * closed. serviceJob.cancel then cancels any pending browse, command, metadata or retry
     * coroutines.
     */
    override fun onDestroy() {
        serviceLifecycleService.onServicePreSuperOnDestroy()
        super.onDestroy()
        mediaController.run {
            unregisterCallback(mediaControllerCallback)
            unregisterCallback(audioMediaDescriptionAdapter.mediaControllerCallback)
        }
        playerNotificationManager.setPlayer(null)
        mediaPlayer.stopAndRelease()
        mediaSession.release()
        serviceJob.cancel()
        Timber.tag("GSTREAM:AUDIO").d("AUDIO SERVICE DESTROYED")
    }

    /**
     * Every client is accepted and given the root "/", and its package name is kept for logging.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot {
        this.clientPackageName = clientPackageName
        return BrowserRoot(AUDIO_ROOT_MEDIA_ID, null)
    }

    override fun onLoadChildren(
        encodedParentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // The two-argument form delegates to the three-argument form with an empty options bundle.
        onLoadChildren(encodedParentId, result, bundleOf())
    }

    override fun onLoadChildren(
        encodedParentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
        options: Bundle,
    ) {
        // Dispatchers.Main posts the launched coroutine instead of running it in place, so
        // result.detach() below runs before either sendResult. MediaBrowserServiceCompat requires
        // detach or sendResult before onLoadChildren returns.
        serviceScope.launch {
            // Strips the random suffix added by encodeBrowserId, so "game1@<uuid>" becomes "game1"
            // and repeated requests for one id map to the same content.
            val parentId = decodeBrowserId(encodedParentId)
            if (!mediaSource.contains(parentId)) {
                sendResultAndSessionEvent(null, MediaSessionEvent(MediaSessionEvent.Status.BROWSE_FAILURE, "No content exists for ID: $parentId"))
                // A null result tells the subscribing client that loading failed.
                result.sendResult(null)
            } else {
                val children = mediaSource.browse(parentId)
                    .map { mediaItem ->
                        val mediaDescription =
                            MediaDescriptionCompat.Builder().from(mediaItem).build()
                        MediaBrowserCompat.MediaItem(
                            mediaDescription,
                            when (mediaItem.type) {
                                MediaBrowserItem.Type.ROOT,
                                MediaBrowserItem.Type.DATE,
                                MediaBrowserItem.Type.GAME -> MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                                MediaBrowserItem.Type.AUDIO -> MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                                else -> 0
                            },
                        )
                    }
                    .toMutableList()

                sendResultAndSessionEvent(null, MediaSessionEvent(MediaSessionEvent.Status.BROWSE_SUCCESS, "Successfully retrieved ${children.size} items for ID: $parentId"))
                result.sendResult(children)
            }
        }

        result.detach()
    }

    /**
     * Low importance keeps the channel silent. Creating a channel whose id already exists does not
     * change that channel's importance.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channelImportance = NotificationManager.IMPORTANCE_LOW

        val channel = NotificationChannel(channelId, channelName, channelImportance)

        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        service.createNotificationChannel(channel)

        return channelId
    }

    /**
     * Handles the service's two custom session commands. Returning false for any other command
     * lets the connector offer it to other receivers.
     */
    inner class CustomCommandReceiver : MediaSessionConnector.CommandReceiver {
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            Timber.tag("GSTREAM:AUDIO").d("Media session received command: $command")
            return when (command) {
                CMD_CLEAR -> {
                    onClearCommand(extras, cb)
                    true
                }
                CMD_LOAD_AUDIO_FOR_DATE -> {
                    onLoadAudioForDateCommand(extras, cb)
                    true
                }
                else -> false
            }
        }

        /**
         * The extras are not read. After the source is cleared, CLEAR_SUCCESS goes to the caller's
         * receiver and out as a session event.
         */
        private fun onClearCommand(extras: Bundle?, resultReceiver: ResultReceiver?) {
            serviceScope.launch {
                mediaSource.clear()
                sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.CLEAR_SUCCESS, "Successfully cleared all loaded media"))
            }
        }

        /**
         * Checks run in order: no extras, no overwrite key, no date, no date format. The first
         * missing item is reported as LOAD_FAILURE and nothing loads. For any non-null extras, run
         * yields Unit, so the elvis branch runs only when extras is null.
         */
        private fun onLoadAudioForDateCommand(extras: Bundle?, resultReceiver: ResultReceiver?) = extras?.run {
            when {
                !containsKey(ARG_OVERWRITE) -> {
                    sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_FAILURE, "No $ARG_OVERWRITE argument passed with $CMD_LOAD_AUDIO_FOR_DATE command"))
                }
                else -> {
                    // Bundle.getBoolean returns false for a missing key, which is why the key's
                    // presence is checked first.
                    val overwrite = getBoolean(ARG_OVERWRITE)
                    val date = getString(ARG_DATE)
                    val dateFormat = getString(ARG_DATE_FORMAT)

                    when {
                        date == null -> sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_FAILURE, "No $ARG_DATE argument passed with $CMD_LOAD_AUDIO_FOR_DATE command"))
                        dateFormat == null -> sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_FAILURE, "No $ARG_DATE_FORMAT argument passed with $CMD_LOAD_AUDIO_FOR_DATE command"))
                        else -> {
                            serviceScope.launch {
                                try {
                                    // The browser id from the source goes back in the result
                                    // extras under "browserId". A LoadError becomes LOAD_FAILURE
                                    // carrying its message, or an empty message if it has none.
                                    val browserId = mediaSource.load(date, dateFormat, overwrite)
                                    sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_SUCCESS, "Successfully loaded audio for date: $date"), bundleOf(ARG_BROWSER_ID to browserId))
                                } catch (ex: AudioMediaSource.LoadError) {
                                    sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_FAILURE, ex.message ?: ""))
                                }
                            }
                        }
                    }
                }
            }
        } ?: sendResultAndSessionEvent(resultReceiver, MediaSessionEvent(MediaSessionEvent.Status.LOAD_FAILURE, "No arguments passed with $CMD_LOAD_AUDIO_FOR_DATE command"))
    }

    /**
     * Puts the event's message and error into extras, a new bundle on each call unless one is
     * passed. The status ordinal becomes the receiver's result code, and a session event named
     * after the status is sent only while the session is active. For example, LOAD_SUCCESS arrives
     * with browserId, message and error keys.
     */
    private fun sendResultAndSessionEvent(
        resultReceiver: ResultReceiver?,
        event: MediaSessionEvent,
        extras: Bundle = bundleOf(),
    ) {
        extras.putString(ARG_MESSAGE, event.message)
        extras.putSerializable(ARG_ERROR, event.mediaPlaybackException)

        resultReceiver?.send(event.status.ordinal, extras)
        if (mediaSession.isActive)
            mediaSession.sendSessionEvent(event.status.name, extras)
    }

    /**
     * Runs on the service scope after a prepare completes. Starting from the media id, it copies
     * what the source holds about the item and its parent game into metadata keys. It then
     * publishes the result to both the session and the connector.
     */
    private fun updateMediaMetadata(mediaId: String) {
        serviceScope.launch {
            val metadata = MediaMetadataCompat.Builder().apply {
                putString(METADATA_KEY_MEDIA_ID, mediaId)
                mediaSource.get(mediaId)?.apply {
                    (extras[STREAM_ELEMENT] as? GameStreamElement)?.let { streamElement ->
                        putString(METADATA_KEY_CONTENT_TYPE, streamElement.toContentType().name)
                    }

                    (extras[CALL_SIGN] as? String)?.let { callsign ->
                        putString(METADATA_KEY_CALLSIGN, callsign)
                        (extras[TEAM_NICKNAME] as? String)?.let { teamNickname ->
                            putString(METADATA_KEY_CALLSIGN_HOME, "$teamNickname - $callsign")
                            // Title and display title are set only when both call sign and team
                            // nickname exist; nickname "Home" and call sign "ABC" give "Home -
                            // ABC".
                            putString(METADATA_KEY_TITLE, "$teamNickname - $callsign")
                            putString(METADATA_KEY_DISPLAY_TITLE, "$teamNickname - $callsign")
                        }
                    }

                    // The item's parent id is used as the game id. The game item's extras supply
                    // the matchup text, reused as subtitle and artist, and the matchup image URL.
                    parentId?.also { gameId ->
                        putString(METADATA_KEY_GAME_ID, gameId)

                        mediaSource.get(gameId)?.also { parentMediaItem ->
                            (parentMediaItem.extras[MATCHUP_TEXT] as? String)?.let { matchupText ->
                                putString(METADATA_KEY_MATCHUP_TEXT, matchupText)
                                putString(METADATA_KEY_DISPLAY_SUBTITLE, matchupText)
                                putString(METADATA_KEY_ARTIST, matchupText)
                            }

                            (parentMediaItem.extras[MATCHUP_IMAGE_URL] as? String)?.let { matchupUrl ->
                                putString(METADATA_KEY_MATCHUP_URL, matchupUrl)
                            }
                        }
                    }
                }
            }.build()

            // Setting session metadata triggers the controller callbacks, which fill in
            // mediaDuration and update the notification text.
            mediaSession.setMetadata(metadata)
            createMetadataProvider(metadata)
        }
    }

    /**
     * The provider ignores the player and always returns this metadata, so the connector keeps
     * publishing it until this method is called again.
     */
    private fun createMetadataProvider(mediaMetadataCompat: MediaMetadataCompat) =
        mediaSessionConnector.setMediaMetadataProvider { mediaMetadataCompat }

    companion object {
        private const val AUDIO_ROOT_MEDIA_ID = "/"

        private const val PLAYBACK_CANCELLED = 666
        private const val MAX_HTTP_404s = 5

        private const val CMD_CLEAR = "clear"
        private const val CMD_LOAD_AUDIO_FOR_DATE = "loadAudioForDate"

        private const val ARG_OVERWRITE = "overwrite"
        private const val ARG_DATE = "date"
        private const val ARG_DATE_FORMAT = "dateFormat"
        private const val ARG_BROWSER_ID = "browserId"
        private const val ARG_MESSAGE = "message"
        private const val ARG_ERROR = "error"

        private const val STREAM_ELEMENT = "streamElement"
        private const val CALL_SIGN = "callSign"
        private const val TEAM_NICKNAME = "teamNickname"
        private const val MATCHUP_TEXT = "matchupText"
        private const val MATCHUP_IMAGE_URL = "matchupImageUrl"

        private const val METADATA_KEY_MEDIA_ID = "metadata.mediaId"
        private const val METADATA_KEY_CONTENT_TYPE = "metadata.contentType"
        private const val METADATA_KEY_CALLSIGN = "metadata.callSign"
        private const val METADATA_KEY_CALLSIGN_HOME = "metadata.callSign.home"
        private const val METADATA_KEY_GAME_ID = "metadata.gameId"
        private const val METADATA_KEY_MATCHUP_TEXT = "metadata.matchupText"
        private const val METADATA_KEY_MATCHUP_URL = "metadata.matchupUrl"
    }
}
