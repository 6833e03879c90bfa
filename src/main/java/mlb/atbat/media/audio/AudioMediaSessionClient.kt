/*
 * Connects to a media browser service through MediaBrowserCompat, builds a MediaControllerCompat
 * once the connection succeeds, and exposes connection, metadata, playback and session updates as
 * LiveData. The suspending calls wrap callback-based work in cancellable coroutines: browse() uses
 * a browser subscription, while clear() and load() send custom session commands. Transport calls
 * go through sendControl and do nothing unless the browser is connected and a controller exists.
 * While playback is PLAYING, a fixed-rate timer reposts playback events; the controller callback
 * starts and stops it. connect() must reach onConnected before any command or control takes
 * effect, and a disconnect or suspension drops the controller and posts null to every LiveData.
 */
package mlb.atbat.media.audio

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlin.concurrent.fixedRateTimer
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaMetadataEvent
import mlb.atbat.domain.model.media.MediaPlaybackEvent
import mlb.atbat.domain.model.media.MediaSessionEvent
import mlb.atbat.domain.model.media.MediaSessionEvent.Status.CANCELLED
import mlb.atbat.domain.model.media.MediaSessionEvent.Status.CLEAR_SUCCESS
import mlb.atbat.domain.model.media.MediaSessionEvent.Status.LOAD_SUCCESS
import mlb.atbat.media.MediaSessionClient
import mlb.atbat.media.extension.toMediaBrowserItem
import mlb.atbat.media.extension.toMediaMetadataEvent
import mlb.atbat.media.extension.toMediaPlaybackEvent
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Simple MLB Audio implementation of [MediaSessionClient].
 */
@OpenForTesting
class AudioMediaSessionClient(
    context: Context,
    serviceComponent: ComponentName
) : MediaSessionClient {

    /**
     * The position is the one the session last reported; it is -1 when there is no controller or
     * no playback state.
     */
    override val position: Long
        get() = mediaController?.playbackState?.position ?: -1L

    /**
     * The timer period is read from a resource integer, and fixedRateTimer treats it as
     * milliseconds.
     */
    private val pollingPeriod =
        context.resources.getInteger(R.integer.audio_playback_polling_period).toLong()

    /**
     * The captor is registered as a second controller callback, and its duration is attached to
     * every playback event built here.
     */
    private val mediaDurationCaptor = AudioMediaDurationCaptor()

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)

    /**
     * The browser is created eagerly but connects only when connect() is called; the null is the
     * root-hints bundle.
     */
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        mediaBrowserConnectionCallback,
        null
    )

    /**
     * Non-null only between onConnected and the next resetMediaController; every command and
     * control checks it.
     */
    private var mediaController: MediaControllerCompat? = null

    /**
     * Blocks a second mediaBrowser.connect() while one is pending; every connection callback
     * clears it.
     */
    private var isConnecting = false

    private var pollingTimer: Timer? = null

    /**
     * Serializes browse subscriptions, so only one subscribe/unsubscribe pair on the browser is in
     * flight at a time.
     */
    private val mutex = Mutex()

    /**
     * The result arrives asynchronously through MediaBrowserConnectionCallback, which posts
     * isConnected.
     */
    override fun connect() {
        if (!mediaBrowser.isConnected && !isConnecting) {
            isConnecting = true
            mediaBrowser.connect()
        }
    }

    /**
     * resetMediaController posts null to isConnected first, then the now-false state is posted;
     * because LiveData.postValue keeps only the latest pending value, observers usually see just
     * false.
     */
    override fun disconnect() {
        if (mediaBrowser.isConnected) {
            mediaBrowser.disconnect()
            resetMediaController()
            removePollingTimer()
            isConnected.postValue(mediaBrowser.isConnected)
            Timber.w("Media browser connection state: disconnected")
        }
    }

    override fun softDisconnect() {
        val state = mediaController?.playbackState?.state

        // Buffering, playing, connecting and any other state not listed count as active. A null
        // state (no controller or no playback state) counts as inactive and leads to a full
        // disconnect.
        val hasActivePlayback =
            state != null &&
                    state != PlaybackStateCompat.STATE_PAUSED &&
                    state != PlaybackStateCompat.STATE_STOPPED &&
                    state != PlaybackStateCompat.STATE_ERROR &&
                    state != PlaybackStateCompat.STATE_NONE

        if (hasActivePlayback) {
            Timber.d("Media browser session continuing due to active playback.")

        } else {
            disconnect()
        }
    }

    /**
     * Starts false and can briefly hold null after resetMediaController.
     */
    override val isConnected: MutableLiveData<Boolean> = MutableLiveData(false)

    override val metadataEvent: MutableLiveData<MediaMetadataEvent> = MutableLiveData()

    override val playbackEvent: MutableLiveData<MediaPlaybackEvent> = MutableLiveData()

    override val sessionEvent: MutableLiveData<MediaSessionEvent> = MutableLiveData()

    /**
     * Returns true only when the service's result code equals CLEAR_SUCCESS's ordinal; otherwise,
     * and also when not connected or cancelled, it returns false.
     */
    override suspend fun clear(): Boolean {
        return sendCommand("clear", bundleOf(), CLEAR_SUCCESS)
    }

    override suspend fun load(date: LocalDate, overwrite: Boolean): String? {
        val outputBuffer = bundleOf()

        // The pattern is sent alongside the formatted date so the service can parse the string the
        // same way.
        val querySpecs = bundleOf(
            "date" to date.toString("MM/dd/yyyy"),
            "dateFormat" to "MM/dd/yyyy",
            "overwrite" to overwrite
        )

        // The Boolean result is ignored; the id comes only from the copied result bundle. The
        // method returns null when not connected, when cancelled, or when the service sent no
        // "browserId".
        sendCommand("loadAudioForDate", querySpecs, LOAD_SUCCESS, outputBuffer)

        return outputBuffer.getString("browserId")
    }

    override suspend fun browse(userId: String?): List<MediaBrowserItem> {
        // Browsing with no id starts at the root id "/".
        return browse("/", userId)
    }

    override suspend fun browse(
        id: String,
        userId: String?
    ): List<MediaBrowserItem> {
        // Subscribes to the encoded id and suspends until the first onChildrenLoaded, maps the
        // children, then unsubscribes in finally. Returns an empty list when not connected or when
        // cancelled.
        if (!mediaBrowser.isConnected) {
            return emptyList()
        }

        var list = listOf<MediaBrowserItem>()
        val encodedBrowserId = encodeBrowserId(id)
        // Kept outside the lock so finally can unsubscribe with the exact callback instance; it
        // stays null if subscribe was never reached.
        var subscriptionCallback: MediaBrowserCompat.SubscriptionCallback? = null

        try {
            mutex.withLock {
                list = suspendCancellableCoroutine { continuation ->

                    val callback = object :
                        MediaBrowserCompat.SubscriptionCallback() {

                        override fun onChildrenLoaded(
                            parentId: String,
                            children: MutableList<MediaBrowserCompat.MediaItem>,
                            options: Bundle
                        ) {
                            super.onChildrenLoaded(parentId, children, options)

                            // A subscription may deliver children again, and resuming a completed
                            // continuation throws IllegalStateException, so only the first
                            // delivery is used.
                            if (continuation.isActive) {
                                continuation.resume(children.map { it.description.toMediaBrowserItem() })
                            }
                        }
                    }

                    mediaBrowser.subscribe(
                        encodedBrowserId,
                        bundleOf("userId" to userId),
                        callback
                    )

                    // Recorded only after subscribe, so finally unsubscribes only when a
                    // subscription was actually made, including when cancellation happened while
                    // waiting.
                    subscriptionCallback = callback
                }
            }

        } catch (e: CancellationException) {
            // Cancellation is caught here: the caller gets the still-empty list, and observers get
            // a CANCELLED session event instead.
            val message = "Media session client browsing cancelled: browserId=$id, " +
                    "encodedBrowserId=$encodedBrowserId"

            val sessionEvent = MediaSessionEvent(CANCELLED, message)

            Timber.w(sessionEvent.toString())
            this.sessionEvent.postValue(sessionEvent)

        } finally {
            subscriptionCallback?.let {
                // The lock is taken again so this unsubscribe cannot interleave with another
                // browse's subscribe.
                mutex.withLock {
                    mediaBrowser.unsubscribe(encodedBrowserId, it)
                }
            }
        }

        return list
    }

    override fun play(id: String, resumePosition: Long?): Boolean {
        return sendControl {
            // Extras are sent only when a resume position is given; otherwise playFromMediaId
            // receives null.
            val bundle = if (resumePosition != null) bundleOf("resumePosition" to resumePosition)
            else null

            it.transportControls.playFromMediaId(id, bundle)
        }
    }

    override fun pause(): Boolean {
        return sendControl { it.transportControls.pause() }
    }

    override fun resume(): Boolean {
        return sendControl { it.transportControls.play() }
    }

    override fun seekTo(position: Long): Boolean {
        return sendControl { it.transportControls.seekTo(position) }
    }

    override fun skipForwards(delta: Long, clampToBuffer: Boolean): Boolean {
        // Example: position 10000, delta 15000, buffered 20000 seeks to 20000 with clamping and to
        // 25000 without it. With no playback state, nothing is sent, yet sendControl still returns
        // true.
        return sendControl { controller ->
            val playbackState = controller.playbackState ?: return@sendControl
            val position = if (clampToBuffer) {
                (playbackState.position + delta)
                    .coerceAtMost(playbackState.bufferedPosition)
            } else {
                playbackState.position + delta
            }

            controller.transportControls.seekTo(position)
        }
    }

    override fun skipBackwards(delta: Long): Boolean {
        return sendControl {
            val playbackState = it.playbackState ?: return@sendControl
            // Example: position 5000 with delta 10000 gives max(-5000, 0), which is 0, so a seek
            // never goes before the start.
            val position = max(
                playbackState.position - delta,
                0L
            )

            it.transportControls.seekTo(position)
        }
    }

    override fun stop(): Boolean {
        return sendControl { it.transportControls.stop() }
    }

    private suspend fun sendCommand(
        command: String,
        args: Bundle,
        expectedStatus: MediaSessionEvent.Status,
        outputBuffer: Bundle = bundleOf()
    ): Boolean {
        // Suspends until the service's ResultReceiver fires. Success means resultCode equals
        // expectedStatus.ordinal, so the service must encode statuses in the enum's declaration
        // order; for example, the third declared status is code 2.
        if (!mediaBrowser.isConnected) {
            return false
        }

        val controller = mediaController ?: return false
        var value = false

        try {
            value = suspendCancellableCoroutine { continuation ->
                controller.sendCommand(command, args, object : ResultReceiver(null) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        super.onReceiveResult(resultCode, resultData)

                        // The result data is copied before resuming, so a caller such as load can
                        // read it as soon as the suspension returns.
                        resultData?.let {
                            outputBuffer.putAll(it)
                        }

                        // Skips resuming when the coroutine was already cancelled.
                        if (continuation.isActive) {
                            continuation.resume(resultCode == expectedStatus.ordinal)
                        }
                    }
                })
            }

        } catch (e: CancellationException) {
            val message = "Media session client command cancelled: command=$command, " +
                    "args=$args, expectedStatus=${expectedStatus.name}"

            val sessionEvent = MediaSessionEvent(CANCELLED, message)

            Timber.w(sessionEvent.toString())
            this.sessionEvent.postValue(sessionEvent)
        }

        return value
    }

    /**
     * Returns true once the action has run, whether or not the action actually sent anything.
     */
    private fun sendControl(action: (MediaControllerCompat) -> Unit): Boolean {
        return if (mediaBrowser.isConnected) {
            val controller = mediaController

            if (controller != null) {
                action.invoke(controller)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Unregisters the two callbacks that onConnected registered, so a dropped controller stops
     * posting events. It then posts null to every LiveData to discard stale state; callers post
     * the real connection state afterward.
     */
    private fun resetMediaController() {
        mediaController?.let {
            it.unregisterCallback(mediaControllerCallback)
            it.unregisterCallback(mediaDurationCaptor.mediaControllerCallback)
        }

        mediaController = null

        isConnected.postValue(null)

        metadataEvent.postValue(null)
        playbackEvent.postValue(null)
        sessionEvent.postValue(null)
    }

    private fun removePollingTimer() {
        pollingTimer?.cancel()
        pollingTimer = null
    }

    private fun setupPlaybackEventPolling() {
        // Cancels any existing timer first, so repeated PLAYING updates do not stack timers.
        pollingTimer?.cancel()

        pollingTimer = fixedRateTimer(
            initialDelay = 0L,
            period = pollingPeriod
        ) {
            // Ticks run on the timer's own thread, hence postValue. A fresh event is posted only
            // while connected, observed and PLAYING; the first tick runs immediately.
            if (mediaBrowser.isConnected && playbackEvent.hasActiveObservers()) {
                mediaController?.let {
                    val state = it.playbackState

                    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        playbackEvent.postValue(
                            state.toMediaPlaybackEvent(mediaDurationCaptor.duration)
                        )
                    }
                }
            }
        }
    }

    private inner class MediaBrowserConnectionCallback(
        private val context: Context
    ) : MediaBrowserCompat.ConnectionCallback() {

        /**
         * Every connection outcome clears isConnecting, so connect() can be retried afterward.
         */
        override fun onConnected() {
            super.onConnected()
            isConnecting = false

            // The session token is only available once connected; the two callbacks registered
            // here are the ones resetMediaController unregisters.
            mediaController = MediaControllerCompat(
                context,
                mediaBrowser.sessionToken
            ).apply {
                registerCallback(mediaControllerCallback)
                registerCallback(mediaDurationCaptor.mediaControllerCallback)
            }

            isConnected.postValue(mediaBrowser.isConnected)
            Timber.d("Media browser connection state: connected")
        }

        /**
         * The controller is discarded and polling stops; controls return false until a later
         * connection succeeds.
         */
        override fun onConnectionSuspended() {
            super.onConnectionSuspended()
            isConnecting = false

            resetMediaController()

            isConnected.postValue(mediaBrowser.isConnected)
            removePollingTimer()
            Timber.w("Media browser connection state: suspended")
        }

        override fun onConnectionFailed() {
            super.onConnectionFailed()
            isConnecting = false

            resetMediaController()

            isConnected.postValue(mediaBrowser.isConnected)
            Timber.w("Media browser connection state: failed")
        }
    }

    /**
     * A single instance, so the same object can be passed to unregisterCallback later.
     */
    private val mediaControllerCallback = MediaControllerCallback()

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        // A null state or null mapping changes nothing, and any running timer keeps going.
        // Otherwise, PLAYING starts polling and any other state stops it.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.toMediaPlaybackEvent(mediaDurationCaptor.duration)?.let {
                playbackEvent.postValue(it)
                if (it.state == MediaPlaybackEvent.State.PLAYING) {
                    setupPlaybackEventPolling()
                } else {
                    removePollingTimer()
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)

            metadata?.toMediaMetadataEvent()?.let {
                metadataEvent.postValue(it)
            }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)

            // The status comes from the event name. "message" and "error" are optional extras, and
            // an "error" of another type becomes null through as?.
            event?.let { safeEvent ->
                val sessionEvent = MediaSessionEvent(
                    status = MediaSessionEvent.Status.fromString(safeEvent),
                    message = extras?.getString("message"),
                    mediaPlaybackException = extras?.getSerializable("error") as? MediaPlaybackException
                )

                this@AudioMediaSessionClient.sessionEvent.postValue(sessionEvent)
            }
        }

        override fun onSessionDestroyed() {
            // Only the connection state is posted; the controller and the polling timer are left
            // as they are.
            isConnected.postValue(mediaBrowser.isConnected)
            Timber.w("Media browser session destroyed")
        }
    }
}
