/*
 * Checks quality-of-experience telemetry from two sides. In the first case a media fetch made with
 * a PlaybackContext must post a playback startup event to the services server. That event has
 * activity "fetched" and carries the context's session id, content keys and a monotonic timestamp.
 * In the second case a DefaultQOSPlaybackEventListener writes into an in-memory EventBuffer.
 * Feeding it startup and playback builders in sequence shows that after an ended event, playback
 * events are dropped until the next requested startup event.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.android.bootstrapSession
import com.jalnovo.sdk.internal.media.DefaultQOSPlaybackEventListener
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.RequestType
import com.jalnovo.sdk.internal.telemetry.TelemetryEvent
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.adapters.PlaybackMetrics
import com.jalnovo.sdk.plugin.PluginRegistry
import com.jalnovo.sdk.sockets.EdgeEnvelope
import java.lang.reflect.Type
import com.jalnovo.sdk.token.Grant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.SdkServicesServer

@RunWith(RobolectricTestRunner::class)
class QoETelemetryTest {
    private val server = SdkServicesServer(apiKey = "test-api-key", jwtSecret = "identity-secret")

    @After
    fun stop() = server.close()

    /** The playback the app asks a media item for. */
    private val playback = object : PlaybackContext {
        // mediaId matches the id the first test fetches, and the startup event must echo it in
        // contentKeys.
        override val contentKeys = mapOf("mediaId" to "m-2")
        override val startupContext = emptyMap<String, Any>()
        override val interactionId = "interaction-1"
        override val data = mapOf<String, Any>("app" to "test")
        override val playbackIntent = PlaybackIntent.userAction
        override val playbackSnapshotsEnabled = false
        override val pqmGroupId = "-1"
        override val pqmVersion = "0.0.0"
        override val productType = ProductType.live
        // The startup event must carry this id as playbackSessionId.
        override val playbackSessionId = "playback-session-1"
        override val platformId = "android"
        override val isPreBuffering = false
        override val offline = false
    }

    /**
     * Same token construction as in the playback session test: HS256 over "header.claims" with the
     * server's secret and exp 600 seconds ahead.
     */
    private fun jwt(subject: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString(
            JSONObject().put("sub", subject).put("exp", System.currentTimeMillis() / 1000 + 600).toString().toByteArray()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("identity-secret".toByteArray(), "HmacSHA256")) }
        return "$header.$claims." + encoder.encodeToString(mac.doFinal("$header.$claims".toByteArray()))
    }

    private fun bootstrap(): SdkSession = server.bootstrapSession()

    @Test
    fun aMediaFetchForAPlaybackPostsTheFetchedStartupEvent() {
        // One source only; its map names cdnName cdn-a.
        server.media["m-2"] = listOf("https://cdn-a.test/m-2/master.m3u8") to mapOf("cdnName" to "cdn-a")
        server.entitledAccounts += "account-1"
        val session = bootstrap()
        session.authorizeWithGrant(Grant.Jwt.create(jwt("account-1")))

        session.mediaApi.fetch(MediaDescriptor(server.baseUrl + "/media/m-2/scenarios/{scenario}", "m-2"), playback).blockingGet()

        // The test polls every 50 ms for up to 10 seconds because the event can reach the server
        // after fetch returns. On timeout the assertion message lists every event received.
        val deadline = System.currentTimeMillis() + 10_000
        fun startup() = server.telemetryEvents.map { it.getJSONObject("client") }
            .firstOrNull { it.getString("event") == QOEEvents.PLAYBACK_STARTUP }
        while (startup() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val client = startup() ?: throw AssertionError(server.telemetryEvents.toString())
        assertEquals(QOEEvents.CATEGORY_QOE, client.getString("category"))
        val data = client.getJSONObject("data")
        assertEquals("fetched", data.getString("startupActivity"))
        assertEquals("playback-session-1", data.getString("playbackSessionId"))
        assertEquals("m-2", data.getJSONObject("contentKeys").getString("mediaId"))
        assertTrue(data.toString(), data.has("monotonicTimestamp"))
    }

    @Test
    fun afterAnEndedEventNothingIsPostedUntilTheNextPlaybackIsRequested() {
        // Only the transaction provider comes from a bootstrapped session; events go to the local
        // buffer, not to the server.
        val transactionProvider = bootstrap().transactionProvider
        val posted = mutableListOf<String>()
        val buffer = object : EventBuffer {
            // Records just the event name of each posted event, which assumes every client payload
            // is DefaultDustClientData.
            override fun postEvent(event: TelemetryEvent<*, *>, requestType: RequestType) {
                posted.add((event.client as DefaultDustClientData<*>).event)
            }
            // Edge envelopes are ignored; only postEvent output is checked.
            override fun postEdgeEnvelope(envelope: EdgeEnvelope<*>, type: Type) = Unit
        }
        val listener = DefaultQOSPlaybackEventListener(
            buffer, transactionProvider.get().baseData, transactionProvider, PluginRegistry(), MonotonicTimestampProvider()
        )
        fun requested() = PlaybackStartupEventData.Builder().startupActivity(StartupActivity.requested)
            .productType(ProductType.vod).playbackSessionId("s-1").networkType(NetworkType.wifi).contentKeys(emptyMap())
        // Each playback event reports position 1000 ms in the playing state on wifi for session
        // s-1.
        fun playback(activity: PlaybackActivity) = QOEEventFactory.createPlaybackEventBuilder(
            "s-1", activity, null, PlaybackMetrics(1000L, PlaybackState.playing), null, NetworkType.wifi
        ).productType(ProductType.vod)

        // Trace: requested posts a startup event; ended posts a playback event; paused after ended
        // posts nothing; requested posts again; the last paused posts, giving four names.
        listener.onQoEEvent(requested())
        listener.onQoEEvent(playback(PlaybackActivity.ended))
        listener.onQoEEvent(playback(PlaybackActivity.paused))
        listener.onQoEEvent(requested())
        listener.onQoEEvent(playback(PlaybackActivity.paused))

        assertEquals(
            listOf(QOEEvents.PLAYBACK_STARTUP, QOEEvents.PLAYBACK_EVENT, QOEEvents.PLAYBACK_STARTUP, QOEEvents.PLAYBACK_EVENT),
            posted
        )
    }
}
