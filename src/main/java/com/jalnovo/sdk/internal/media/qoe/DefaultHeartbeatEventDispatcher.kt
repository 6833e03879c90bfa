/*
 * Sends periodic QoE heartbeat events while online playback runs. startPeriodicDispatch starts an
 * RxJava interval that calls postHeartbeat on each tick. stopPeriodicDispatch and release dispose
 * that timer, and release also blocks later ticks. Each tick reads player metrics on the player's
 * looper, then builds and dispatches the event on the IO scheduler. mediaItem must be set first,
 * or ticks send nothing.
 */
package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter
import com.jalnovo.sdk.media.qoe.HeartbeatSampleType
import com.jalnovo.sdk.media.qoe.QOEEventFactory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DefaultHeartbeatEventDispatcher @Inject constructor(val playerAdapter: AbstractPlayerAdapter,
                                                          val qosNetworkHelper: QOSNetworkHelper) : HeartbeatEventDispatcher {

    override var mediaItem: MediaItem? = null
    private var released = false

    /**
     * Tick period in seconds, read only when the timer is built, so a change takes effect at the
     * next start.
     */
    var interval: Long = DEFAULT_HEARTBEAT_INTERVAL
    private var timer: Disposable? = null

    private val isReleased: Boolean
        get() = released

    private val isInitialized: Boolean
        get() = mediaItem != null && !isReleased

    override fun startPeriodicDispatch() {
        // An offline item gets no timer; a null item or context still starts one.
        if (mediaItem?.playbackContext?.offline == true) return

        // Disposes any live timer first so repeated starts do not stack two intervals.
        timer?.takeIf { !it.isDisposed }?.dispose()

        // The first tick comes after one full interval (30 s by default), not immediately.
        timer = Observable.interval(interval, TimeUnit.SECONDS)
                .flatMapCompletable { postHeartbeat() }
                .subscribe()
    }

    override fun stopPeriodicDispatch() {
        timer?.dispose()
    }

    override fun release() {
        // Set before stopping, so any later postHeartbeat call completes without sending.
        released = true
        stopPeriodicDispatch()
    }

    private fun postHeartbeat(): Completable {
        if (!isInitialized) {
            return Completable.complete()
        }

        // Checked again on every tick because mediaItem can change after the timer starts.
        if (mediaItem?.playbackContext?.offline == true) return Completable.complete()

        // Player getters run on the player's application looper when the adapter exposes one;
        // otherwise trampoline runs them on the current thread.
        val playerScheduler: Scheduler = playerAdapter.playerApplicationLooper?.let { AndroidSchedulers.from(it) }
                ?: Schedulers.trampoline()

        return Single.fromCallable { Pair(playerAdapter.playbackMetrics, playerAdapter.qosMetaData) }
                .subscribeOn(playerScheduler)
                .observeOn(Schedulers.io())
                .flatMapCompletable { (metrics, qosMetaData) ->
                    Completable.fromCallable {
                        // Without a session id nothing is sent, but the Completable still
                        // completes.
                        mediaItem?.playbackContext?.playbackSessionId?.let { sessionId ->
                            try {
                                // Exceptions here are swallowed, so one failed heartbeat does not
                                // end the interval stream.
                                val eventData = QOEEventFactory.createHeartbeatEventBuilder(sessionId, mediaItem, metrics, qosMetaData, qosNetworkHelper.currentNetworkType(), HeartbeatSampleType.periodic)
                                playerAdapter.exoPlayerListener.qoeHeartbeatEventDispatcher.dispatch(eventData, mediaItem)
                            } catch (t: Throwable) {
                                // failures are ignored
                            }
                        }
                    }
                }
    }
}
