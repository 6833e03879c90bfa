// Stand-in for the media/session SDK's outside services, for tests: a small HTTP server on
// 127.0.0.1 that serves the SDK configuration, registers devices and issues device tokens
// (orchestration GraphQL), exchanges an app's signed JWT for an account token (token service),
// answers the active-session query, serves media payloads (to accounts entitled to them: none
// unless a test grants it),
// refuses every DRM license request (a license-server stand-in never grants one), collects
// telemetry, sets ad tokens (an ad-engine stand-in: it keeps them, serves no ads), issues support
// codes to signed-in accounts and runs the edge WebSocket (signed-in accounts only: it
// authenticates them, acknowledges what they send and pushes events). State is kept in memory.
package sdk

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONArray
import org.json.JSONObject

/**
 * [apiKey] is the key the app must present; [jwtSecret] is the HS256 secret of the identity
 * service whose JWTs the token service accepts.
 */
class SdkServicesServer(private val apiKey: String, private val jwtSecret: String) : AutoCloseable {

    private data class Token(val deviceId: String, val accountId: String?, val expiresAt: Long)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, Token>()
    private val deviceGrants = ConcurrentHashMap<String, String>()

    /** Every telemetry event posted, as JSON. */
    val telemetryEvents = CopyOnWriteArrayList<JSONObject>()

    /** The content documents the search service finds. */
    val content = CopyOnWriteArrayList<JSONObject>()

    /**
     * The media the media service knows, by media id: the stream urls of its complete playlist, by
     * priority, and its conviva tracking. Only entitled accounts get payloads.
     */
    val media = ConcurrentHashMap<String, Pair<List<String>, Map<String, String>>>()

    /** The playback selection bodies of the payload requests, as JSON. */
    val playbackSelections = CopyOnWriteArrayList<JSONObject>()

    /** Every request served, in order: method, path and answer status. */
    val requests = CopyOnWriteArrayList<String>()

    /** The orchestration endpoints of the app's own GraphQL operations: operation name to URL. */
    val graphQlEndpoints = ConcurrentHashMap<String, String>()

    /** The error cases the configuration lists ({"name", "errorReasons": [{"code", "description"}]}). */
    val errorCases = CopyOnWriteArrayList<JSONObject>()

    /** The pairs each ad-token call set (query and form). */
    val adTokens = CopyOnWriteArrayList<Map<String, String>>()

    /** The support codes issued, with the account each names. */
    val supportCodes = ConcurrentHashMap<String, String>()

    /** The accounts that hold the video entitlement: none, unless a test grants it. */
    val entitledAccounts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private fun entitled(token: Token) = token.accountId?.let { it in entitledAccounts } == true

    /** Telemetry events posted for validation, as JSON. */
    val validatedEvents = CopyOnWriteArrayList<JSONObject>()

    /** The events the edge received on authenticated sockets, as JSON. */
    val edgeReceived = CopyOnWriteArrayList<JSONObject>()

    /** Each authentication the edge answered: the access token and the answer's type. */
    val edgeAuthentications = CopyOnWriteArrayList<Pair<String, String>>()

    /** The authenticated edge sockets, with the token each authenticated with. */
    private val edgeSockets = ConcurrentHashMap<WebSocket, Token>()

    /**
     * A paired connection: the account's token, the keys of its frames (AES, then HMAC), the
     * verification the client must echo and the challenge code it must send back.
     */
    private class Pairing(val token: Token, val key: ByteArray, val verification: String, val challenge: String) {
        val aes = SecretKeySpec(key.copyOfRange(0, 16), "AES")
        val hmac = SecretKeySpec(key.copyOfRange(16, 48), "HmacSHA256")
        var sequence = System.currentTimeMillis()
    }

    private val pairings = ConcurrentHashMap<String, Pairing>()

    private val edgeListeners = ConcurrentHashMap<WebSocket, EdgeSocket>()

    private val edge = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val pairing = request.requestUrl?.queryParameter("id")?.let { pairings.remove(it) ?: return MockResponse().setResponseCode(403) }
                return MockResponse()
                    .setHeader("Sec-WebSocket-Protocol", if (pairing == null) "vnd.dss.edge+json" else "vnd.dss.edge.paired.enc+json+binary")
                    .withWebSocketUpgrade(EdgeSocket(pairing))
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, JSONObject().put("errors", JSONArray().put(error("server.error", e.toString()))))
            }
        }
        server.start()
    }

    override fun close() {
        server.stop(0)
        edge.shutdown()
    }

    /** Pushes an edge event of [type] with [data] to every authenticated socket. */
    fun pushToEdge(type: String, data: JSONObject) = edgeSockets.keys.forEach { sendEdge(it, type, data) }

    /** Closes every authenticated socket as a failing edge node does (1011, internal error). */
    fun dropEdgeSockets() = edgeSockets.keys.forEach { edgeSockets.remove(it); it.close(1011, "edge node restarting") }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            "/sdk/configuration/" in path -> configuration(exchange)
            path == "/orchestration/graphql" -> graphQl(exchange)
            path == "/token" -> tokenExchange(exchange)
            path == "/telemetry/events" -> telemetry(exchange)
            path == "/telemetry/validate" -> telemetry(exchange, validatedEvents)
            path == "/adengine/token" -> adToken(exchange)
            path == "/customer-service/support-code" -> supportCode(exchange)
            path == "/edge/pairing" -> pairing(exchange)
            path.startsWith("/content/") -> search(exchange)
            path.startsWith("/media/") -> mediaPayload(exchange)
            path.startsWith("/drm/") -> drmLicense(exchange)
            else -> respond(exchange, 404, JSONObject().put("errors", JSONArray().put(error("not.found", path))))
        }
    }

    private fun configuration(exchange: HttpExchange) {
        if (bearer(exchange) != apiKey) return unauthorized(exchange)
        fun link(path: String, authorization: String) = JSONObject()
            .put("href", baseUrl + path)
            .put("method", "POST")
            .put("headers", JSONObject().put("Authorization", "Bearer $authorization").put("Content-Type", "application/json"))
        val services = JSONObject()
            .put("orchestration", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("query", link("/orchestration/graphql", "{accessToken}"))
                .put("registerDevice", link("/orchestration/graphql", "{apiKey}"))
                .put("exchangeDeviceGrantForAccessToken", link("/orchestration/graphql", "{apiKey}"))
                .put("refreshToken", link("/orchestration/graphql", "{apiKey}"))
                .apply { graphQlEndpoints.forEach { (name, url) -> put(name, link("", "{accessToken}").put("href", url)) } })))
            .put("token", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("exchange", link("/token", "{accessToken}").put("headers", JSONObject().put("Authorization", "Bearer {accessToken}"))))))
            .put("telemetry", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("postEvents", link("/telemetry/events", "{apiKey}"))
                .put("validateDustEvent", link("/telemetry/validate", "{apiKey}")))))
            .put("adEngine", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("setToken", JSONObject().put("href", "$baseUrl/adengine/token").put("method", "POST")))))
            .put("customerService", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("createSupportCode", link("/customer-service/support-code", "{accessToken}")))))
            .put("connectionPairing", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("createPairing", link("/edge/pairing", "{accessToken}")))))
            .put("socket", JSONObject()
                .put("client", JSONObject()
                    .put("endpoints", JSONObject().put("connect", JSONObject().put("href", edge.url("/edge").toString()).put("method", "GET")))
                    .put("extras", JSONObject().put("regionalEndpointMapping", JSONObject().put("us-east-1", "connect"))))
                .put("extras", JSONObject().put("retryPolicy", JSONObject()
                    .put("initialDelay", 0.5).put("multiplier", 1.0).put("retryMaxAttempts", 3).put("maxDelay", 1))))
        services.put("media", JSONObject()
            .put("client", JSONObject().put("endpoints", JSONObject()
                .put("mediaPayload", link("/media/{mediaId}/scenarios/{scenario}", "{accessToken}"))
                .put("mediaPayloadV5", link("/media/{mediaId}/scenarios/{scenario}", "{accessToken}"))))
            .put("extras", JSONObject().put("playbackEncryptionDefault", "ctr").put("mediaQualityDefault", "high")))
        services.put("content", JSONObject().put("client", JSONObject().put("baseUrl", "$baseUrl/content")))
        services.put("drm", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
            .put("widevineLicense", link("/drm/widevine/license", "{accessToken}"))
            .put("widevineOfflineLicense", link("/drm/widevine/offline", "{accessToken}"))
            .put("widevineOfflineLicenseRenew", link("/drm/widevine/offline/renew", "{accessToken}")))))
        respond(exchange, 200, JSONObject()
            .put("commonHeaders", JSONObject().put("X-BAMSDK-Version", "{sdkVersion}").put("X-BAMSDK-Platform", "android").put("X-BAMSDK-Client-ID", "{apiKey}"))
            .put("commonValues", JSONObject().put("platformId", "android"))
            .put("services", services)
            .put("errorCases", JSONArray(errorCases)))
    }

    private fun graphQl(exchange: HttpExchange) {
        val request = JSONObject(body(exchange))
        when (request.optString("operationName")) {
            "registerDevice" -> {
                if (bearer(exchange) != apiKey) return unauthorized(exchange)
                val deviceId = UUID.randomUUID().toString()
                val grant = "grant-" + UUID.randomUUID()
                deviceGrants[grant] = deviceId
                respond(exchange, 200, JSONObject()
                    .put("data", JSONObject().put("registerDevice", JSONObject().put("__typename", "DeviceRegistration")))
                    .put("extensions", JSONObject().put("sdk", sdkExtension(Token(deviceId, null, expiry()))
                        .put("grant", JSONObject().put("device", JSONObject().put("assertion", grant).put("grantType", "device"))))))
            }
            "exchangeDeviceGrantForAccessToken" -> {
                if (bearer(exchange) != apiKey) return unauthorized(exchange)
                val grant = request.getJSONObject("variables").getJSONObject("exchangeDeviceGrantForAccessToken").getString("deviceGrant")
                val deviceId = deviceGrants[grant] ?: return respond(exchange, 200, JSONObject()
                    .put("errors", JSONArray().put(JSONObject().put("message", "invalid grant")
                        .put("extensions", JSONObject().put("code", "invalid_grant")))))
                respond(exchange, 200, JSONObject()
                    .put("data", JSONObject().put("exchangeDeviceGrantForAccessToken", JSONObject().put("accepted", true)))
                    .put("extensions", JSONObject().put("sdk", sdkExtension(Token(deviceId, null, expiry())))))
            }
            "activeSession" -> {
                val token = tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() }
                    ?: return unauthorized(exchange)
                respond(exchange, 200, JSONObject().put("data", JSONObject().put("activeSession", JSONObject()
                    .put("device", JSONObject().put("id", token.deviceId).put("platform", "android"))
                    .put("entitlements", JSONArray(if (entitled(token)) listOf("VIDEO") else emptyList<String>()))
                    .put("inSupportedLocation", true)
                    .put("isSubscriber", entitled(token))
                    .put("location", JSONObject().put("type", "ZIP_CODE").put("countryCode", "US").put("zipCode", "10001"))
                    .put("sessionId", "session-" + token.deviceId)
                    .put("account", token.accountId?.let { JSONObject().put("id", it) } ?: JSONObject.NULL))))
            }
            else -> respond(exchange, 400, JSONObject().put("errors", JSONArray().put(error("unknown.operation", request.optString("operationName")))))
        }
    }

    /** The token service: a signed, unexpired JWT of the identity service, with a device token as actor. */
    private fun tokenExchange(exchange: HttpExchange) {
        val device = tokens[bearer(exchange)] ?: return unauthorized(exchange)
        val form = body(exchange).split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        // A refresh token is used once; a subject token must be the identity service's signed JWT.
        val token = (if (form["grant_type"] == "refresh_token") refreshTokens.remove(form["refresh_token"])?.copy(expiresAt = expiry())
            else form["subject_token"]?.let { verifiedJwtSubject(it) }?.let { Token(device.deviceId, it, expiry()) })
            ?: return respond(exchange, 400, JSONObject().put("error", "invalid_grant").put("error_description", "invalid-token"))
        val accessToken = issue(token)
        val refreshToken = "refresh-" + UUID.randomUUID()
        refreshTokens[refreshToken] = token
        respond(exchange, 200, JSONObject()
            .put("access_token", accessToken)
            .put("token_type", "bearer")
            .put("expires_in", 3600)
            .put("refresh_token", refreshToken))
    }

    /** Finds the airings matching every "must" clause: attributeName's value among values. */
    private fun search(exchange: HttpExchange) {
        tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return unauthorized(exchange)
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").firstOrNull { it.startsWith("variables=") }
            ?.let { URLDecoder.decode(it.removePrefix("variables="), "UTF-8") } ?: "{}"
        val must = JSONObject(query).optJSONArray("must") ?: JSONArray()
        val hits = content.filter { document ->
            (0 until must.length()).all { i ->
                val clause = must.getJSONObject(i)
                val values = clause.getJSONArray("values")
                (0 until values.length()).any { values.get(it).toString() == document.opt(clause.getString("attributeName"))?.toString() }
            }
        }
        respond(exchange, 200, JSONObject().put("data", JSONObject().put("Airings", JSONArray(hits))))
    }

    /**
     * The payload of a media (path /media/{mediaId}/scenarios/{scenario}) in the v5 form: its
     * complete stream urls and tracking. A device without an entitled account is not entitled.
     */
    private fun mediaPayload(exchange: HttpExchange) {
        val token = tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: return unauthorized(exchange)
        val parts = exchange.requestURI.path.split("/")
        val (urls, conviva) = media[parts.getOrNull(2)]
            ?: return respond(exchange, 404, JSONObject().put("errors", JSONArray().put(error("mediaUnavailable", "no such media"))))
        if (!entitled(token)) {
            return respond(exchange, 403, JSONObject().put("errors", JSONArray().put(error("notEntitled", "no entitlement for this media"))))
        }
        playbackSelections.add(JSONObject(body(exchange)))
        val complete = JSONArray()
        urls.forEachIndexed { i, url -> complete.put(JSONObject().put("priority", i + 1).put("url", url)) }
        respond(exchange, 200, JSONObject()
            .put("stream", JSONObject().put("complete", complete))
            .put("tracking", JSONObject().put("conviva", JSONObject(conviva))))
    }

    /** The DRM license service: reads the key request of a signed-in token, and refuses it. */
    private fun drmLicense(exchange: HttpExchange) {
        tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return unauthorized(exchange)
        body(exchange)
        respond(exchange, 403, JSONObject().put("errors", JSONArray().put(error("notEntitled", "no license for this media"))))
    }

    private fun telemetry(exchange: HttpExchange, received: MutableList<JSONObject> = telemetryEvents) {
        if (bearer(exchange) != apiKey) return unauthorized(exchange)
        val events = JSONArray(body(exchange))
        for (i in 0 until events.length()) received.add(events.getJSONObject(i))
        respond(exchange, 200, JSONObject(), mapOf("X-Request-ID" to UUID.randomUUID().toString()))
    }

    /** Keeps the pairs of the query and of the form body, and sets them as cookies. */
    private fun adToken(exchange: HttpExchange) {
        val pairs = (exchange.requestURI.rawQuery.orEmpty() + "&" + body(exchange)).split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        adTokens.add(pairs)
        pairs.forEach { (key, value) -> exchange.responseHeaders.add("Set-Cookie", "$key=$value; Path=/") }
        respond(exchange, 200, JSONObject())
    }

    /** A new support code naming the signed-in account of the token; a device alone needs to sign in. */
    private fun supportCode(exchange: HttpExchange) {
        val token = tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return unauthorized(exchange)
        val account = token.accountId
            ?: return respond(exchange, 403, JSONObject().put("errors", JSONArray().put(error("login.required", "a signed-in account is required"))))
        val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        supportCodes[code] = account
        respond(exchange, 200, JSONObject().put("code", code))
    }

    /** Pairs a signed-in account's device for an encrypted edge socket: its keys, pairing id and verification. */
    private fun pairing(exchange: HttpExchange) {
        val token = tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return unauthorized(exchange)
        if (token.accountId == null) {
            return respond(exchange, 403, JSONObject().put("errors", JSONArray().put(error("login.required", "a signed-in account is required"))))
        }
        body(exchange)
        val key = ByteArray(48).also { java.security.SecureRandom().nextBytes(it) }
        val id = UUID.randomUUID().toString()
        val pairing = Pairing(token, key, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        pairings[id] = pairing
        respond(exchange, 201, JSONObject().put("algorithmParameter", Base64.getEncoder().encodeToString(key))
            .put("pairing", JSONObject().put("id", id).put("verification", pairing.verification)))
    }

    /**
     * The edge socket. A plain one must first authenticate with an access token of a signed-in
     * account; a paired one is sent a challenge, which the client answers in its encrypted
     * frames. Then each event is kept and acknowledged.
     */
    private inner class EdgeSocket(private val pairing: Pairing?) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
            edgeListeners[webSocket] = this
            if (pairing != null) sendEdge(webSocket, "urn:dss:event:edge:sdk:pairingServerChallenge",
                JSONObject().put("challengeCode", pairing.challenge).put("verification", pairing.verification))
        }

        /** A frame: HMAC-SHA256 of the rest, 8-byte sequence, 16-byte IV, then the AES/CFB ciphertext. */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val frame = bytes.toByteArray()
            val pairing = pairing ?: return
            val mac = Mac.getInstance("HmacSHA256").apply { init(pairing.hmac) }.doFinal(frame.copyOfRange(32, frame.size))
            if (!mac.contentEquals(frame.copyOfRange(0, 32))) {
                webSocket.close(4003, "bad frame")
                return
            }
            val cipher = Cipher.getInstance("AES/CFB/NoPadding").apply { init(Cipher.DECRYPT_MODE, pairing.aes, IvParameterSpec(frame, 40, 16)) }
            val event = JSONObject(String(cipher.doFinal(frame, 56, frame.size - 56)))
            if (event.getString("type") == "urn:dss:event:edge:sdk:pairingClientChallenge") {
                val answered = event.getJSONObject("data").optString("challengeCode") == pairing.challenge
                if (answered) edgeSockets[webSocket] = pairing.token
                edgeAuthentications.add(pairing.challenge to if (answered) "urn:dss:transport:edge:event:authenticated" else "urn:dss:transport:edge:event:unauthenticated")
                sendEdge(webSocket, edgeAuthentications.last().second, if (answered) JSONObject() else error("pairing.verification.failed", "wrong challenge code"))
            } else {
                received(webSocket, event)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = JSONObject(text)
            if (event.getString("type") == "urn:dss:event:edge:sdk:authentication") {
                val accessToken = event.getJSONObject("data").getString("accessToken")
                val token = tokens[accessToken]?.takeIf { it.expiresAt > System.currentTimeMillis() }
                val (type, data) = when {
                    token == null -> "urn:dss:transport:edge:event:unauthenticated" to error("access-token.invalid", "auth.invalidated")
                    token.accountId == null -> "urn:dss:transport:edge:event:unauthenticated" to error("login.required", "a signed-in account is required")
                    else -> "urn:dss:transport:edge:event:authenticated" to JSONObject().also { edgeSockets[webSocket] = token }
                }
                edgeAuthentications.add(accessToken to type)
                sendEdge(webSocket, type, data)
            } else {
                received(webSocket, event)
            }
        }

        private fun received(webSocket: WebSocket, event: JSONObject) {
            if (!edgeSockets.containsKey(webSocket)) return
            edgeReceived.add(event)
            sendEdge(webSocket, "urn:dss:transport:edge:event:received", JSONObject().put("eventId", event.getString("id")).put("status", "accepted"))
        }

        /** Sends [text] as it is on a plain socket, in an encrypted frame on a paired one. */
        fun send(webSocket: WebSocket, text: String): Boolean {
            val pairing = pairing ?: return webSocket.send(text)
            val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
            val cipherText = Cipher.getInstance("AES/CFB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, pairing.aes, IvParameterSpec(iv)) }
                .doFinal(text.toByteArray())
            val signed = java.nio.ByteBuffer.allocate(24 + cipherText.size).putLong(pairing.sequence++).put(iv).put(cipherText).array()
            val mac = Mac.getInstance("HmacSHA256").apply { init(pairing.hmac) }.doFinal(signed)
            return webSocket.send((mac + signed).toByteString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            edgeSockets.remove(webSocket)
            edgeListeners.remove(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
            edgeSockets.remove(webSocket)
            edgeListeners.remove(webSocket)
        }
    }

    private fun sendEdge(webSocket: WebSocket, type: String, data: JSONObject) = edgeListeners[webSocket]!!.send(webSocket, JSONObject()
        .put("id", UUID.randomUUID().toString())
        .put("type", type)
        .put("specversion", "0.3")
        .put("schemaurl", "https://schemas.edge.test/events.yaml")
        .put("source", "urn:edge:android")
        .put("time", java.time.Instant.now().toString())
        .put("datacontenttype", "application/json; charset=utf-8")
        .put("data", data)
        .toString())

    private fun verifiedJwtSubject(jwt: String): String? {
        val parts = jwt.split(".")
        if (parts.size != 3) return null
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtSecret.toByteArray(), "HmacSHA256")) }
        val signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()))
        if (signature != parts[2]) return null
        val claims = JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
        if (claims.optLong("exp", 0) * 1000 < System.currentTimeMillis()) return null
        return claims.optString("sub").takeIf { it.isNotEmpty() }
    }

    private fun sdkExtension(token: Token) = JSONObject().put("token", JSONObject()
        .put("accessToken", issue(token))
        .put("accessTokenType", if (token.accountId == null) "Device" else "Account")
        .put("tokenType", "bearer")
        .put("expiresIn", 3600)
        .put("refreshToken", "refresh-" + UUID.randomUUID().also { refreshTokens["refresh-$it"] = token }))

    private fun issue(token: Token) = ("token-" + UUID.randomUUID()).also { tokens[it] = token }

    private fun expiry() = System.currentTimeMillis() + 3_600_000

    private fun bearer(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun body(exchange: HttpExchange) = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    private fun error(code: String, description: String) = JSONObject().put("code", code).put("description", description)

    private fun unauthorized(exchange: HttpExchange) =
        respond(exchange, 401, JSONObject().put("errors", JSONArray().put(error("unauthorized", "authentication required"))))

    private fun respond(exchange: HttpExchange, code: Int, json: JSONObject, headers: Map<String, String> = emptyMap()) {
        requests.add("${exchange.requestMethod} ${exchange.requestURI.path} $code")
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // The region that answered, which the SDK keeps with its tokens (and connects its socket to).
        exchange.responseHeaders.add("x-bamtech-region", "us-east-1")
        headers.forEach { (key, value) -> exchange.responseHeaders.add(key, value) }
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
