/*
 * Runs each SDK feature against an SdkServicesServer through a bootstrapped SdkSession and checks
 * what the server recorded: requests, tokens, events and socket traffic. The private helpers
 * support every test. bootstrap and signedIn build the session, signIn signs a JWT with the
 * server's secret, serviceError pulls the ServiceException out of a failed blocking call, and
 * awaitThat polls for asynchronous results. Socket tests register their handlers first, then call
 * start, wait for the connected state, and only then push or send messages.
 */
package com.jalnovo.sdk.android

import com.apollographql.apollo3.api.Optional
import com.jalnovo.sdk.diagnostics.DiagnosticFeature
import com.jalnovo.sdk.graphql.EndpointIdentifier
import com.jalnovo.sdk.graphql.GraphQlApi
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.SocketConnectionState
import com.jalnovo.sdk.sockets.onMessageReceived
import com.jalnovo.sdk.sockets.sendMessage
import com.jalnovo.sdk.token.Grant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mlb.atbat.data.model.fosserver.InitSessionMutation
import mlb.atbat.data.model.fosserver.type.ClientType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.SdkServicesServer
import servers.graphql.GraphQLServer
import unnamed.FooQuery

/** The SDK's GraphQL, ad engine, error case, diagnostics, support code and edge socket jobs, through SdkSession. */
@RunWith(RobolectricTestRunner::class)
class SdkApisTest {
    /**
     * JUnit 4 builds a new test instance for each test, so each test gets its own server, closed
     * in stop. The jwtSecret is the key that signIn signs with.
     */
    private val server = SdkServicesServer(apiKey = "test-api-key", jwtSecret = "identity-secret")

    @After
    fun stop() = server.close()

    private fun bootstrap(): SdkSession = server.bootstrapSession()

    /**
     * Bootstraps a session, then signs it in as account-1.
     */
    private fun signedIn(): SdkSession = bootstrap().also { signIn(it) }

    /**
     * Polls every 50 ms for up to 10 s. On timeout it fails and lists every request the server has
     * handled, to help find what went wrong.
     */
    private fun awaitThat(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) fail("$what; served: ${server.requests}")
            Thread.sleep(50)
        }
    }

    /** The service error of [call], unwrapped from the Rx wrapper. */
    private fun serviceError(call: () -> Unit): ServiceException {
        // Returns the ServiceException when the call throws a RuntimeException caused by one. Any
        // other RuntimeException is rethrown unchanged, and a call that returns normally fails the
        // test.
        try {
            call()
        } catch (e: RuntimeException) {
            return e.cause as? ServiceException ?: throw e
        }
        throw AssertionError("the call must fail")
    }

    @Test
    fun graphQlQueryAndMutationRunOnTheEndpointsOfTheirOperations() {
        // Keeps every knownDeviceId the mutation receives, so the test can check that the optional
        // argument arrived exactly once.
        val devices = mutableListOf<Any?>()
        GraphQLServer(
            query = mapOf("fooData" to mapOf("bar" to "from the endpoint")),
            mutation = mapOf("initSession" to { arguments: Map<String, Any?> ->
                devices += (arguments["device"] as Map<*, *>)["knownDeviceId"]
                // The answer echoes the last device id and builds the session id from the client
                // type, so ANDROID_TV gives s-ANDROID_TV.
                mapOf("deviceId" to devices.last(), "sessionId" to "s-${arguments["clientType"]}")
            })
        ).use { graphQl ->
            server.graphQlEndpoints["FooQuery"] = graphQl.url
            server.graphQlEndpoints["InitSession"] = graphQl.url
            val api = bootstrap().getPluginApi(GraphQlApi::class.java)

            assertEquals("from the endpoint", api.query(FooQuery(), EndpointIdentifier("FooQuery")).blockingGet().fooData.bar)
            val session = api.mutate(
                InitSessionMutation(clientType = ClientType.ANDROID_TV, knownDeviceId = Optional.present("device-7")),
                EndpointIdentifier("InitSession")
            ).blockingGet().initSession!!

            assertEquals(listOf<Any?>("device-7"), devices)
            assertEquals("device-7", session.deviceId)
            assertEquals("s-ANDROID_TV", session.sessionId)
        }
    }

    @Test
    fun anOperationWithoutAnEndpointOfItsOwnGoesToTheQueryEndpointWhoseErrorIsReported() {
        val session = bootstrap()
        // Subscribes to the error stream before the failing call, so the reported error is caught.
        val sdkErrors = session.errorApi.watchSdkErrors().test()

        // FooQuery has no endpoint registered on this server, so operate sends it to the query
        // endpoint, /orchestration/graphql, which answers 400.
        val error = serviceError {
            session.getPluginApi(GraphQlApi::class.java).operate(FooQuery(), EndpointIdentifier("FooQuery")).blockingGet()
        }

        assertTrue(server.requests.contains("POST /orchestration/graphql 400"))
        assertEquals("unknown.operation", error.errors.single().code)
        // The error pushed to the error stream is the same one the call threw.
        assertEquals(error, sdkErrors.values().single())
    }

    @Test
    fun configuredErrorCasesMatchAServiceErrorByCodeAndByReason() {
        // Builds an error case with one reason. The description is added only when one is given.
        fun case(name: String, code: String, description: String?) = JSONObject().put("name", name)
            .put("errorReasons", JSONArray().put(JSONObject().put("code", code).apply { description?.let { put("description", it) } }))
        server.errorCases += case("operationUnknown", "unknown.operation", null)
        server.errorCases += case("fooUnknown", "unknown.operation", "FooQuery")
        server.errorCases += case("barUnknown", "unknown.operation", "BarQuery")
        server.errorCases += case("mediaGone", "media.gone", null)
        val session = bootstrap()
        val error = serviceError {
            session.getPluginApi(GraphQlApi::class.java).query(FooQuery(), EndpointIdentifier("FooQuery")).blockingGet()
        }

        // A case matches on its reason code. A case that also has a description matches only when
        // that description names the failing operation, FooQuery here.
        val cases = session.errorApi.getMatchingCases(error).toList()

        // The cases keep the order they were added in. Only the first four are compared, because
        // getCases may also return other cases.
        assertEquals(listOf("operationUnknown", "fooUnknown", "barUnknown", "mediaGone"), session.errorApi.getCases().take(4).toList())
        assertTrue(cases.toString(), cases.containsAll(listOf("operationUnknown", "fooUnknown")))
        assertFalse(cases.toString(), cases.contains("barUnknown") || cases.contains("mediaGone"))
    }

    @Test
    fun theAdEngineKeepsTheAdTokenSentInTheQueryOrInTheForm() {
        val session = bootstrap()
        val adEngine = session.adEngineClient

        // The same token is sent two ways: in the query with updateCookies, and in a form body
        // with updateCookiesPost. The server records both, in order.
        adEngine.updateCookies(session.transactionProvider.get(), emptyMap(), mapOf("adToken" to "t-1")).blockingAwait(10, TimeUnit.SECONDS)
        adEngine.updateCookiesPost(session.transactionProvider.get(), emptyMap(), mapOf("adToken" to "t-2")).blockingAwait(10, TimeUnit.SECONDS)

        assertEquals(listOf(mapOf("adToken" to "t-1"), mapOf("adToken" to "t-2")), server.adTokens)
    }

    @Test
    fun diagnosticsSendsTheEventsOfAnEnabledFeatureForValidation() {
        val session = bootstrap()
        val diagnostics = session.diagnosticsApi

        // The feature is enabled before getSession, so the session's events are the ones sent for
        // validation.
        diagnostics.enable(DiagnosticFeature.qosValidation)
        session.getSession().blockingGet()

        assertTrue(diagnostics.isEnabled(DiagnosticFeature.qosValidation))
        assertFalse(diagnostics.isEnabled(DiagnosticFeature.glimpseValidation))
        // Events are sent asynchronously, so this polls rather than checking once.
        awaitThat("the events are validated") { server.validatedEvents.isNotEmpty() }
        diagnostics.disable(DiagnosticFeature.qosValidation)
        assertFalse(diagnostics.isEnabled(DiagnosticFeature.qosValidation))
    }

    @Test
    fun aSupportCodeNamesTheSignedInAccountAndADeviceAloneIsRefused() {
        val session = bootstrap()

        // Without a signed-in account, the server refuses to create a support code and answers
        // login.required. The cached error cases map that code to loginRequired.
        val refused = serviceError { session.customerServiceApi.createSupportCode().blockingGet() }
        assertEquals("login.required", refused.errors.single().code)
        assertTrue(session.errorApi.getCachedMatchingCases(refused).contains("loginRequired"))

        signIn(session)
        val code = session.customerServiceApi.createSupportCode().blockingGet()
        // The server keeps each code with the account it was made for. account-1 is the subject
        // that signIn puts in the token.
        assertEquals("account-1", server.supportCodes[code])
    }

    /**
     * Builds an HS256 JWT by hand. The header and claims are base64url-encoded without padding,
     * and the signature is HMAC-SHA256 over "header.claims" with the server's jwtSecret. The token
     * expires 600 seconds after now.
     */
    private fun signIn(session: SdkSession) {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString(
            JSONObject().put("sub", "account-1").put("exp", System.currentTimeMillis() / 1000 + 600).toString().toByteArray()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("identity-secret".toByteArray(), "HmacSHA256")) }
        session.authorizeWithGrant(Grant.Jwt.create("$header.$claims." + encoder.encodeToString(mac.doFinal("$header.$claims".toByteArray()))))
    }

    @Test
    fun theEdgeSocketConnectsReceivesAMessageAndSendsOne() {
        val session = signedIn()
        val socket = session.socketApi
        val received = LinkedBlockingQueue<Map<String, Any?>>()
        // The handler is registered before start, so the note pushed after connecting is not
        // missed.
        socket.onMessageReceived<Map<String, Any?>>("urn:dss:event:test:note").addEventHandler { received.add(it.data) }

        socket.start(false).blockingAwait(10, TimeUnit.SECONDS)
        awaitThat("the socket connects") { socket.connectionState == SocketConnectionState.connnected }
        server.pushToEdge("urn:dss:event:test:note", JSONObject().put("text", "from the edge"))
        // poll returns null after 10 s without a message, which fails this assertion.
        assertEquals("from the edge", received.poll(10, TimeUnit.SECONDS)?.get("text"))
        socket.sendMessage(
            EdgeEnvelope(mapOf("text" to "from the app"), UUID.randomUUID(), "urn:dss:event:test:reply",
                "https://schemas.app.test/reply.yaml", "urn:app:android")
        ).blockingAwait(10, TimeUnit.SECONDS)

        awaitThat("the edge receives the message") { server.edgeReceived.isNotEmpty() }
        val sent = server.edgeReceived.single()
        assertEquals("from the app", sent.getJSONObject("data").getString("text"))
        // The edge puts the session's id in the subject of the message it received.
        assertEquals("sessionId=" + session.getSession().blockingGet().sessionId, sent.getString("subject"))
        socket.stop().blockingAwait(10, TimeUnit.SECONDS)
        assertEquals(SocketConnectionState.closed, socket.connectionState)
    }

    @Test
    fun theDefaultSocketIsPairedAndEncryptedAndADeviceAloneIsRefusedThePairing() {
        val session = bootstrap()
        val socket = session.socketApi
        // The default start, with no argument, needs a signed-in account: before sign-in it fails
        // with login.required.
        val refused = serviceError { socket.start().blockingAwait(10, TimeUnit.SECONDS) }
        assertEquals("login.required", refused.errors.single().code)

        signIn(session)
        val received = LinkedBlockingQueue<Map<String, Any?>>()
        socket.onMessageReceived<Map<String, Any?>>("urn:dss:event:test:note").addEventHandler { received.add(it.data) }
        socket.start().blockingAwait(10, TimeUnit.SECONDS)
        awaitThat("the paired socket connects") { socket.connectionState == SocketConnectionState.connnected }
        server.pushToEdge("urn:dss:event:test:note", JSONObject().put("text", "sealed"))
        assertEquals("sealed", received.poll(10, TimeUnit.SECONDS)?.get("text"))
        socket.sendMessage(
            EdgeEnvelope(mapOf("text" to "sealed reply"), UUID.randomUUID(), "urn:dss:event:test:reply",
                "https://schemas.app.test/reply.yaml", "urn:app:android")
        ).blockingAwait(10, TimeUnit.SECONDS)

        awaitThat("the edge reads the encrypted message") { server.edgeReceived.isNotEmpty() }
        assertEquals("sealed reply", server.edgeReceived.single().getJSONObject("data").getString("text"))
    }

    @Test
    fun theEdgeRefusesASocketWithoutASignedInAccount() {
        val socket = bootstrap().socketApi

        socket.start(false).blockingAwait(10, TimeUnit.SECONDS)

        // The server records each socket authentication as a pair; the second value is the answer
        // event it sent. This waits for both that answer and the socket closing.
        awaitThat("the edge answers") { server.edgeAuthentications.isNotEmpty() && socket.connectionState == SocketConnectionState.closed }
        assertEquals("urn:dss:transport:edge:event:unauthenticated", server.edgeAuthentications.single().second)
    }

    @Test
    fun theSocketReconnectsAfterTheEdgeDropsIt() {
        val socket = signedIn().socketApi
        socket.start(false).blockingAwait(10, TimeUnit.SECONDS)
        awaitThat("the socket connects") { socket.connectionState == SocketConnectionState.connnected }

        // After the drop, reconnecting needs a second authentication, so the wait checks for a
        // count of two together with the connected state.
        server.dropEdgeSockets()

        awaitThat("the socket connects again") {
            server.edgeAuthentications.size == 2 && socket.connectionState == SocketConnectionState.connnected
        }
    }

    @Test
    fun aTokenRefreshFromTheEdgeRenewsTheTokenAndTheSocketAuthenticatesWithIt() {
        val session = signedIn()
        val socket = session.socketApi
        socket.start(false).blockingAwait(10, TimeUnit.SECONDS)
        awaitThat("the socket connects") { socket.connectionState == SocketConnectionState.connnected }

        // The refresh event names the session's own id.
        server.pushToEdge("urn:dss:event:edge:sdk:token:refresh",
            JSONObject().put("sessionId", session.getSession().blockingGet().sessionId).put("reason", "entitlements-changed"))

        awaitThat("the socket authenticates again") {
            server.edgeAuthentications.size == 2 && socket.connectionState == SocketConnectionState.connnected
        }
        // Two token exchanges succeed: one at sign-in and one for the refresh.
        assertEquals(2, server.requests.count { it == "POST /token 200" })
        // The first value of each authentication pair differs, so the socket authenticated again
        // with a new token, not the old one.
        assertNotEquals(server.edgeAuthentications[0].first, server.edgeAuthentications[1].first)
    }
}
