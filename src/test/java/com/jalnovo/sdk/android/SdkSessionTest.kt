/*
 * Checks session life with an SdkSession bootstrapped against an SdkServicesServer: configuration
 * and device registration, sign-in and sign-out with signed JWTs, content search, telemetry and
 * media fetch. bootstrapSession at the end of the file is shared with SdkApisTest. It builds the
 * session with the server's API key and host, then blocks until the session has left Initializing.
 * Each test then arranges what it needs on the server, such as content, media or entitled
 * accounts, and reads back the requests and payloads the server recorded.
 */
package com.jalnovo.sdk.android

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.content.ContentApi
import com.jalnovo.sdk.content.ContentPlugin
import com.jalnovo.sdk.content.ContentPluginExtra
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.content.GraphQlResponseConverter
import java.lang.reflect.Type
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.SessionState
import com.jalnovo.sdk.token.Grant
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkServicesServer

@RunWith(RobolectricTestRunner::class)
class SdkSessionTest {
    /**
     * Each test instance gets its own server, closed after the test. The jwtSecret here must match
     * the key that jwt signs with for a grant to be accepted.
     */
    private val server = SdkServicesServer(apiKey = "test-api-key", jwtSecret = "identity-secret")

    @After
    fun stop() = server.close()

    private fun bootstrap(): SdkSession = server.bootstrapSession()

    /**
     * Builds an HS256 token whose signature key is a parameter, so one test can sign with a key
     * the server does not know. The header and claims are base64url-encoded without padding, and
     * the token expires 600 seconds after now.
     */
    private fun jwt(subject: String, secret: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString(
            JSONObject().put("sub", subject).put("exp", System.currentTimeMillis() / 1000 + 600).toString().toByteArray()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return "$header.$claims." + encoder.encodeToString(mac.doFinal("$header.$claims".toByteArray()))
    }

    @Test
    fun bootstrapReadsTheConfigurationRegistersTheDeviceAndGetsItsSession() {
        val session = bootstrap()

        // The configuration was fetched during bootstrap, and the session starts logged out.
        assertEquals(SessionState.LoggedOut, session.currentSessionState)
        assertTrue(server.requests.any { it.startsWith("GET /sdk/configuration/android/") })
        val info = session.getSession().blockingGet()
        assertNotNull(info.device.id)
        assertEquals(false, info.isSubscriber)
    }

    @Test
    fun authorizeWithGrantSignsTheAccountInAndLogoutSignsItOut() {
        val session = bootstrap()

        // A token signed with the server's secret for account-1 moves the session to LoggedIn.
        session.authorizeWithGrant(Grant.Jwt.create(jwt("account-1", "identity-secret")))

        assertEquals(SessionState.LoggedIn, session.currentSessionState)
        // The stand-in grants no entitlement: a signed-in account is not a subscriber.
        assertEquals(false, session.getSession().blockingGet().isSubscriber)
        session.logout().blockingAwait(10, TimeUnit.SECONDS)
        assertEquals(SessionState.LoggedOut, session.currentSessionState)
    }

    @Test
    fun aJwtNotSignedByTheIdentityServiceIsRefused() {
        val session = bootstrap()

        try {
            // The grant is signed with a different key. authorizeWithGrant throws the
            // ServiceException itself, so it is caught here directly, and the session stays logged
            // out.
            session.authorizeWithGrant(Grant.Jwt.create(jwt("account-1", "another-secret")))
            fail("an unsigned grant must be refused")
        } catch (e: ServiceException) {
            assertEquals("invalid-token", e.errors.first().description)
            // The cached error cases map this refusal to authenticationExpired.
            assertTrue(session.errorApi.getCachedMatchingCases(e).contains("authenticationExpired"))
        }
        assertEquals(SessionState.LoggedOut, session.currentSessionState)
    }

    data class Hit(val partnerProgramId: Int, val mediaId: String)
    /**
     * Gson reads the response's Airings array into hits.
     */
    data class Hits(@SerializedName("Airings") val hits: List<Hit>)

    @Test
    fun contentSearchFindsTheMatchingDocuments() {
        /**
         * Two documents that differ only in partnerProgramId and mediaId, so the filter has one
         * right answer.
         */
        server.content.add(JSONObject().put("partnerProgramId", 745000).put("mediaId", "m-1"))
        server.content.add(JSONObject().put("partnerProgramId", 745001).put("mediaId", "m-2"))
        val session = bootstrap()
        val gson = Gson()
        /**
         * The content plugin needs a converter. deserialize wraps the requested type in
         * GraphQlResponse, so Hits is read as GraphQlResponse<Hits>.
         */
        session.initializePlugin(ContentPlugin::class.java, ContentPluginExtra(object : GraphQlResponseConverter {
            override fun <T> deserialize(json: String, type: Type): GraphQlResponse<T> =
                gson.fromJson(json, TypeToken.getParameterized(GraphQlResponse::class.java, type).type)
            override fun <T> serialize(model: T): String = gson.toJson(model)
        }))

        /**
         * The must clause keeps only documents whose partnerProgramId is 745001, which leaves m-2.
         */
        val result = session.getPluginApi(ContentApi::class.java).searchApi.search(
            Hits::class.java, "/svc/search",
            mapOf("must" to listOf(mapOf("values" to listOf(745001), "attributeName" to "partnerProgramId")))
        ).blockingGet()

        assertEquals(listOf(Hit(745001, "m-2")), result.data!!.hits)
    }

    @Test
    fun serviceCallsAreReportedToTelemetry() {
        bootstrap()

        // Telemetry is sent asynchronously. This waits up to 10 s for an event whose name ends in
        // registerDevice, then asserts, listing the requests if none came.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.telemetryEvents.none { it.optJSONObject("client")?.optString("event")?.endsWith("registerDevice") == true } &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(server.requests.toString(), server.telemetryEvents.any { it.getJSONObject("client").getString("event").endsWith("registerDevice") })
    }

    @Test
    fun mediaFetchGivesAnEntitledAccountThePlayableItem() {
        // Registers m-2 with two stream URLs and the tracking data returned with them.
        server.media["m-2"] = listOf("https://cdn-a.test/m-2/master.m3u8", "https://cdn-b.test/m-2/master.m3u8") to
            mapOf("fguid" to "fg-2", "productType" to "LIVE")
        // Only an account in this set is entitled to the media. The next test leaves it out.
        server.entitledAccounts += "account-1"
        val session = bootstrap()
        session.authorizeWithGrant(Grant.Jwt.create(jwt("account-1", "identity-secret")))

        // The {scenario} placeholder in the URI is filled in by the SDK; the request below shows
        // it became ctr-high.
        val item = session.mediaApi.fetch(
            MediaDescriptor(uri = server.baseUrl + "/media/m-2/scenarios/{scenario}", mediaId = "m-2",
                insertionStrategy = AssetInsertionStrategy.ADPARTNER)
        ).blockingGet()

        assertTrue(server.requests.contains("POST /media/m-2/scenarios/ctr-high 200"))
        // An ad partner insertion asks for the partner's ads (the default partner) on a stream without inserted ads.
        val attributes = server.playbackSelections.single().getJSONObject("playback").getJSONObject("attributes")
        assertEquals("adengine", attributes.getString("ads"))
        assertEquals("NONE", attributes.getString("assetInsertionStrategy"))
        val playlist = item.defaultPlaylist
        // The first registered URL is the active source. advanceNextSource moves to the second one
        // and returns true.
        assertEquals("https://cdn-a.test/m-2/master.m3u8", playlist.activeSource.primaryContent.url)
        assertEquals("fg-2", item.getTrackingData(MediaAnalyticsKey.conviva)["fguid"])
        assertTrue(playlist.advanceNextSource())
        assertEquals("https://cdn-b.test/m-2/master.m3u8", playlist.activeSource.primaryContent.url)
    }

    @Test
    fun mediaFetchWithoutAnEntitledAccountIsNotEntitled() {
        server.media["m-2"] = listOf("https://cdn-a.test/m-2/master.m3u8") to emptyMap()
        val session = bootstrap()
        session.authorizeWithGrant(Grant.Jwt.create(jwt("account-1", "identity-secret")))

        try {
            // account-1 is signed in but not listed in entitledAccounts, so the fetch is refused
            // with notEntitled.
            session.mediaApi.fetch(MediaDescriptor(server.baseUrl + "/media/m-2/scenarios/{scenario}", "m-2")).blockingGet()
            fail("an account without the entitlement must not get the payload")
        } catch (e: RuntimeException) {
            // The error may arrive wrapped in a RuntimeException or bare, so both forms are
            // unpacked. Anything else is rethrown.
            val cause = e.cause as? ServiceException ?: e as? ServiceException ?: throw e
            assertEquals("notEntitled", cause.errors.first().code)
        }
    }
}

/** Bootstraps a session against the SDK stand-in, as an app does, and waits until it has left initializing. */
internal fun SdkServicesServer.bootstrapSession(): SdkSession {
    // The API key has to match the one the server was built with. The configuration host is the
    // server's own base URL, with the QA environment.
    val session = SdkSession.bootstrapper(RuntimeEnvironment.getApplication(), null)
        .apiKey("test-api-key")
        .configHostName(ConfigurationHostName(baseUrl))
        .environment(Environment.QA)
        .bootstrap() as SdkSession
    // Blocks until the first state other than Initializing. firstOrError fails if the stream ends
    // first.
    session.watchSessionState().filter { it !is SessionState.Initializing }.firstOrError().blockingGet()
    return session
}
