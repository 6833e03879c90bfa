/*
 * Wraps the Conviva SDK for video and ad tracking across several players. Construction picks QA or
 * production credentials from a stored preference and initializes the SDK with empty settings.
 * createAnalyticsSession hands out an integer id, and every later report call takes that id. The
 * id keys one video analytics object in sessions and at most one ad analytics object in
 * adSessions. Calls with an unknown or released id do nothing, because each lookup uses a safe
 * call. release should be the last call for an id.
 */
package mlb.atbat.analytics

import android.content.Context
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.ads.interactivemedia.v3.api.AdsLoader
import java.util.concurrent.atomic.AtomicInteger
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.util.SharedPreferencesManager

@OpenForTesting
class ConvivaAnalyticsManager(private val applicationContext: Context) {

    val customerKey: String
    val customerId: String
    private val testGateway: String
    private val settings: Map<String, Any>
    /**
     * Entries are added by createAnalyticsSession and dropped only by release.
     */
    private var sessions: MutableMap<Int, ConvivaVideoAnalytics> = mutableMapOf()
    /**
     * Holds the current ad analytics per id; trackAd releases any entry it replaces, and
     * reportAdBreakEnded removes the entry.
     */
    private var adSessions: MutableMap<Int, ConvivaAdAnalytics> = mutableMapOf()

    /**
     * Returns null for ids never created or already released.
     */
    fun getSession(id: Int): ConvivaVideoAnalytics? = sessions[id]

    init {
        val context = applicationContext
        // Read once, so changing the preference later has no effect on this instance.
        val isQa = SharedPreferencesManager.isConvivaUsingQA(context)
        val resources = context.resources

        testGateway = resources.getString(R.string.conviva_customer_test_gateway)

        if (isQa) {
            customerId = resources.getString(R.string.conviva_customer_id_qa)
            customerKey = resources.getString(R.string.conviva_customer_key_qa)
        } else {
            customerId = resources.getString(R.string.conviva_customer_id_prod)
            customerKey = resources.getString(R.string.conviva_customer_key_prod)
        }

        // Debug settings are built but not applied
        mapOf(
            "logLevel" to ConvivaSdkConstants.LogLevel.DEBUG,
            "gatewayUrl" to testGateway
        )
        settings = emptyMap()
        // settings is empty, so the SDK runs with its own defaults for log level and gateway.
        ConvivaAnalytics.init(context, customerKey, settings)
    }

    fun createAnalyticsSession(mlbExoWrapper: MlbExoWrapper): Int {
        // The counter lives in the companion object and only increments, so ids are unique across
        // instances and never reused: the first is 0, the next 1.
        val sessionId = nextId.getAndIncrement()
        val analytics = ConvivaAnalytics.buildVideoAnalytics(applicationContext)
        analytics.setPlayer(mlbExoWrapper.exoPlayer)
        sessions[sessionId] = analytics
        return sessionId
    }

    fun reportPlaybackRequested(id: Int, tags: Map<String, Any?>) {
        sessions[id]?.reportPlaybackRequested(tags)
    }

    fun reportPlaybackEnded(id: Int) {
        // The ad state goes to STOPPED before the content session ends.
        adSessions[id]?.reportAdMetric(
            "Conviva.playback_state",
            ConvivaSdkConstants.PlayerState.STOPPED
        )
        sessions[id]?.reportPlaybackEnded()
    }

    fun release(id: Int) {
        sessions.remove(id)?.release()
        adSessions.remove(id)?.release()
    }

    fun addAdsLoader(id: Int, adsLoader: AdsLoader) {
        // If no video session exists for id, sessions[id] is null, yet the ad analytics is still
        // built and stored.
        val adAnalytics = ConvivaAnalytics.buildAdAnalytics(applicationContext, sessions[id])
        adAnalytics.setAdListener(adsLoader)
        sessions[id]?.setAdAnalytics(adAnalytics)
        adSessions[id] = adAnalytics
    }

    fun trackAd(
        id: Int,
        daiTags: Map<String, Any?>?,
        isStartOfAdBreak: Boolean,
        adType: ConvivaSdkConstants.AdType
    ) {
        // Any ad still running for this id is ended before the next one starts.
        adSessions[id]?.reportAdEnded()
        // With null daiTags no new ad analytics is made, so only the ad-break start below can be
        // reported.
        val adAnalytics: ConvivaAdAnalytics? = daiTags?.let {
            val analytics = ConvivaAnalytics.buildAdAnalytics(applicationContext, sessions[id])
            analytics.setAdInfo(daiTags)
            sessions[id]?.setAdAnalytics(analytics)
            // put returns the previous ad analytics for this id, which is released here once
            // replaced.
            adSessions.put(id, analytics)?.release()
            analytics
        }

        // The break start goes to the video session before the ad-level events, with the ad player
        // marked as CONTENT.
        if (isStartOfAdBreak) {
            sessions[id]?.reportAdBreakStarted(
                ConvivaSdkConstants.AdPlayer.CONTENT,
                adType,
                daiTags
            )
        }

        // Reports load, then start, then PLAYING state, on the ad analytics just created; this
        // runs only when daiTags was non-null.
        adAnalytics?.run {
            reportAdLoaded()
            reportAdStarted(daiTags)
            reportAdMetric(
                "Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING
            )
        }
    }

    fun reportAdBreakEnded(id: Int) {
        // The ad is ended before its analytics is released, and the video session learns of the
        // break end last.
        adSessions[id]?.reportAdEnded()
        adSessions.remove(id)?.release()
        sessions[id]?.reportAdBreakEnded()
    }

    fun reportAdPaused(id: Int) {
        adSessions[id]?.reportAdMetric(
            "Conviva.playback_state", ConvivaSdkConstants.PlayerState.PAUSED
        )
    }

    fun reportAdPlaying(id: Int) {
        adSessions[id]?.reportAdMetric(
            "Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING
        )
    }

    fun reportPlaybackError(message: String, id: Int) {
        // Both the content and the ad session get the error as FATAL.
        sessions[id]?.reportPlaybackError(message, ConvivaSdkConstants.ErrorSeverity.FATAL)
        adSessions[id]?.reportAdError(message, ConvivaSdkConstants.ErrorSeverity.FATAL)
    }

    fun reportAdBuffering(id: Int) {
        adSessions[id]?.reportAdMetric(
            "Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING
        )
    }

    fun inspect(id: Int): Map<String, String?> {
        // settings is empty, so the SETTINGS_KEY entry reads "{}".
        val settingsAsString = settings
            .map { entry -> "${entry.key}=${entry.value}" }
            .joinToString(", ")

        // With no session for id, both the client id and the session id come back as null or the
        // text "null".
        val analytics = sessions[id]
        return mapOf(
            CUSTOMER_ID_KEY to customerId,
            CUSTOMER_KEY_KEY to customerKey,
            SETTINGS_KEY to "{$settingsAsString}",
            CLIENT_ID_KEY to analytics?.clientId,
            // -2 means there is no active session
            SESSION_ID_KEY to analytics?.sessionId.takeIf { it != -2 }.toString()
        )
    }

    companion object {
        /**
         * Shared by all instances, and atomic, so concurrent session creation cannot hand out the
         * same id twice.
         */
        val nextId = AtomicInteger(0)

        const val ASSET_NAME_LENGTH_MAX = 128

        const val CUSTOMER_ID_KEY = "customerId"
        const val CUSTOMER_KEY_KEY = "customerKey"
        const val SETTINGS_KEY = "settings"
        const val CLIENT_ID_KEY = "clientId"
        const val SESSION_ID_KEY = "sessionId"
        /**
         * Used as tag keys by ConvivaTagUtils.convivaCustomTags as well as by this class.
         */
        const val APP_VERSION_KEY = "ver"
        const val VIDEO_SITE_SECTION_KEY = "videoSiteSection"
        const val AUTOPLAY_TYPE_KEY = "autoplayType"
        const val CATEGORY_TYPE_KEY = "categoryType"
        const val CONTENT_TYPE_KEY = "contentType"
        const val PRODUCT_TYPE_KEY = "productType"
    }
}
