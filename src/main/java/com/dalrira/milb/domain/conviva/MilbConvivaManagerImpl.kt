package com.dalrira.milb.domain.conviva

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.dalrira.milb.domain.conviva.custom.ConvivaAnalyticsMedia3ExoPlayerStateEventsListener
import com.dalrira.milb.domain.conviva.custom.Media3ExoPlayerStateEvents

/**
 * Builds at most one ConvivaVideoAnalytics session at a time; every call is mirrored to the
 * DebugStateCollector so its state can be dumped to Crashlytics.
 */
class MilbConvivaManagerImpl(context: Context) : MilbConvivaManager {

    /**
     * Null until setupVideoAnalyticsWith and again after releaseVideoAnalytics; calls that use it
     * are skipped while it is null.
     */
    private var videoAnalytics: ConvivaVideoAnalytics? = null

    // Number of leading characters of the stats API date used in the asset name,
    // e.g. "2025-04-17" from "2025-04-17T19:11:35.32Z"
    private var statsApiDateCharacterCount = 10

    private val collector = DebugStateCollector()

    // Filled in once the installations id lookup completes; null until then.
    private var installationId: String? = null

    init {

        // Initialize the Conviva Analytics SDK
        ConvivaAnalytics.init(context.applicationContext, "YOUR_CONVIVA_CUSTOMER_KEY")

        FirebaseInstallations.getInstance().id.addOnSuccessListener { installationId = it }

    }

    override fun setupVideoAnalyticsWith(context: Context, debugData: String?) {
        // A session still open here means the previous one was never released; the collector state
        // and debugData are logged with a non-fatal exception before it is replaced.
        if (videoAnalytics != null) {
            FirebaseCrashlytics.getInstance().apply {
                log(collector.dumpState())
                debugData?.let {
                    log(debugData)
                }
                recordException(RuntimeException("Cannot create new Video Session, Video Session already in progress"))
            }
            // Releasing first also records a release in the collector, so the collector sees
            // release then setup, matching the real order.
            releaseVideoAnalytics()
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context.applicationContext)
        } else {
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context.applicationContext)
        }
        // Runs after either branch, so the collector always ends with a setup entry.
        collector.setupVideoAnalyticsWith()
    }

    /**
     * Does nothing on Conviva before setupVideoAnalyticsWith, but the collector still records the
     * call.
     */
    override fun setPlayerWith(exoPlayer: Any) {
        videoAnalytics?.setPlayer(exoPlayer)
        collector.setPlayerWith(exoPlayer)
    }

    override fun reportPlaybackRequested(
        streamUrl: String,
        gamePk: String,
        matchupTitle: String,
        gameDate: String,
        isLive: Boolean,
        viewerId: String?,
        duration: Long?,
        frameRate: Int?
    ) {
        // Recorded before the null check below, so the collector logs requests even when no
        // session exists.
        collector.reportPlaybackRequested(streamUrl, gamePk, matchupTitle, gameDate, isLive, viewerId, duration, frameRate)

        val contentInfo = HashMap<String, Any?>().apply {
            // Metadata about the video asset being streamed
            put("Conviva.isLive", isLive)
            put("Conviva.streamUrl", streamUrl)
            // The viewer id goes under both the Conviva key and the plain userId key; when null,
            // neither key is added.
            viewerId?.let {
                put("Conviva.viewerId", viewerId)
                put("userId", viewerId)
            }
            // Null duration or frame rate leaves the key absent rather than mapping it to null.
            duration?.let { put("Conviva.duration", duration) }
            frameRate?.let { put("Conviva.encodedFrameRate", frameRate) }

            // Empty asset name if either argument is null.
            put("Conviva.assetName", assetName(gameDate, matchupTitle))
            put("Conviva.playerName", "MiLB TV Android")

            // Other metadata that is being reported to Conviva

            // The stream host is reported as both `cdnName` and `locationName`
            val baseUrl = baseUrlFrom(streamUrl)
            // The text between "://" and the first ".com" fills both cdnName and locationName.
            put("cdnName", baseUrl)
            put("locationName", baseUrl)
            put("conid", gamePk)
            installationId?.let { put("fguid", it) }
            put("med", "video")
            put("pbs", formatFrom(streamUrl))
            put("plt", "ANDROID")
            put("prt", "mlb")
            put("state", "MEDIA_ON")
            put("ver", "25.1.0")
            put("productType", "game")
            put("categoryType", if (isLive) "live game" else "archive game")
            put("contentType", if (isLive) "Live" else "VOD")
            put("streamEntitlement", "")
            put("videoSiteSection", "")
        }
        // The map is built even without a session, but only sent when one exists.
        videoAnalytics?.reportPlaybackRequested(contentInfo)
    }

    override fun reportAppBackgrounded() {
        ConvivaAnalytics.reportAppBackgrounded()
        collector.reportAppBackgrounded()
    }

    override fun reportAppForegrounded() {
        ConvivaAnalytics.reportAppForegrounded()
        collector.reportAppForegrounded()
    }

    /**
     * Safe to call repeatedly; nulling the field lets the next setup take the path that reports no
     * error.
     */
    override fun releaseVideoAnalytics() {
        videoAnalytics?.release()
        videoAnalytics = null
        collector.releaseVideoAnalytics()
    }

    /**
     * Shuts down the SDK as a whole; it does not release or null the current video session.
     */
    override fun cleanupSDK() {
        ConvivaAnalytics.release()
        collector.cleanupSDK()
    }

    //region custom integration
    /**
     * Create custom [Media3ExoPlayerStateEvents] to allow
     * Conviva play/pause hooks to connect to video analytics solution.
     *
     * NOTE: No longer in use, conviva-core-sdk:4.0.27 and conviva-exoplayer-sdk:4.0.17
     * now support media3.ExoPlayer natively.
     * Remove in app version 7.8.0 if confirmed unused
     */
    @Deprecated(
        "No longer in use, conviva-core-sdk:4.0.27 and conviva-exoplayer-sdk:4.0.17 now support media3.ExoPlayer natively. Remove in app version 7.8.0 if still unused"
    )
    /**
     * Returns the state events object, which stays attached to the player until its dispose is
     * called.
     */
    private fun initCustomConvivaIntegrationEvents(
        exoPlayer: ExoPlayer,
        videoAnalytics: ConvivaVideoAnalytics,
    ): Media3ExoPlayerStateEvents {

        // Share Player information to ConvivaAnalytics by implementing Video Analytics Callback methods
        videoAnalytics.setCallback(object : ConvivaExperienceAnalytics.ICallback {
            // The Conviva SDK calls this to pull metrics; buffer length is cast from Long
            // milliseconds to Int.
            override fun update() {
                videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_buffer_length",
                    exoPlayer.totalBufferedDuration.toInt()
                )

                videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_head_time",
                    exoPlayer.currentPosition
                )

                // Frame rate is reported only once the player knows a video format.
                exoPlayer.videoFormat?.let {
                    videoAnalytics.reportPlaybackMetric(
                        "Conviva.playback_frame_rate",
                        it.frameRate.toInt()
                    )
                }
            }

            // The data argument is ignored; it triggers the same pull as update().
            override fun update(data: String?) {
                update()
            }

        })

        // Initiate the Players state change listener
        val convivaIntegration = Media3ExoPlayerStateEvents(exoPlayer)
        // Listen to player state changes and report as well as update metrics
        convivaIntegration.addPlayerStateListeners(
            ConvivaAnalyticsMedia3ExoPlayerStateEventsListener(
                videoAnalytics
            )
        )

        return convivaIntegration
    }

    //endregion

    //region Measurement
    /**
     * ex) "2025-04-10T17:04:00.00Z"
     */
    private fun assetName(gameDate: String?, matchupTitle: String?): String {
        if (gameDate == null) return ""
        if (matchupTitle == null) return ""
        // Keeps the first statsApiDateCharacterCount characters, the date part of the existing
        // example, then appends " - " and the title.
        return "${gameDate.take(statsApiDateCharacterCount)} - $matchupTitle"
    }

    private fun baseUrlFrom(
        streamUrl: String,
    ): String {
        // The text between "://" and ".com"; empty when no ".com" follows "://".
        val baseStartIndex = streamUrl.indexOf("://") + "://".length
        val baseStopIndex = streamUrl.indexOf(".com")
        if (baseStopIndex < baseStartIndex) return ""
        return streamUrl.substring(baseStartIndex, baseStopIndex)
    }

    private fun formatFrom(
        streamUrl: String
    ): String {
        // Everything after the last dot, e.g. "m3u8" for a path ending ".m3u8"; with no dot the
        // whole string is returned.
        val formatStartIndex = streamUrl.lastIndexOf(".") + 1
        return streamUrl.substring(formatStartIndex)
    }
    //endregion
}
