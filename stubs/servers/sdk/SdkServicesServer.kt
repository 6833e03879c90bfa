// Stand-in for the media/session SDK's outside services, for tests: a small HTTP server on
// 127.0.0.1 that serves the SDK configuration, registers devices and issues device tokens
// (orchestration GraphQL), exchanges an app's signed JWT for an account token (token service),
// answers the active-session query, serves media payloads (to accounts entitled to them),
// refuses every DRM license request (a license-server stand-in never grants one) and collects
// telemetry. State is kept in memory.
package sdk

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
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
     * priority, and its conviva tracking. Only accounts (entitled) get payloads.
     */
    val media = ConcurrentHashMap<String, Pair<List<String>, Map<String, String>>>()

    /** The playback selection bodies of the payload requests, as JSON. */
    val playbackSelections = CopyOnWriteArrayList<JSONObject>()

    /** Every request served, in order: method, path and answer status. */
    val requests = CopyOnWriteArrayList<String>()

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

    override fun close() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path.startsWith("/sdk/configuration/") -> configuration(exchange)
            path == "/orchestration/graphql" -> graphQl(exchange)
            path == "/token" -> tokenExchange(exchange)
            path == "/telemetry/events" -> telemetry(exchange)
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
                .put("refreshToken", link("/orchestration/graphql", "{apiKey}")))))
            .put("token", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("exchange", link("/token", "{accessToken}").put("headers", JSONObject().put("Authorization", "Bearer {accessToken}"))))))
            .put("telemetry", JSONObject().put("client", JSONObject().put("endpoints", JSONObject()
                .put("postEvents", link("/telemetry/events", "{apiKey}")))))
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
            .put("services", services))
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
                    .put("entitlements", JSONArray(if (token.accountId != null) listOf("VIDEO") else emptyList<String>()))
                    .put("inSupportedLocation", true)
                    .put("isSubscriber", token.accountId != null)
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
        val subject = form["subject_token"]?.let { verifiedJwtSubject(it) }
            ?: return respond(exchange, 400, JSONObject().put("error", "invalid_grant").put("error_description", "invalid-token"))
        val token = Token(device.deviceId, subject, expiry())
        val accessToken = issue(token)
        val refreshToken = "refresh-" + UUID.randomUUID()
        refreshTokens[refreshToken] = token
        respond(exchange, 200, JSONObject()
            .put("access_token", accessToken)
            .put("token_type", "bearer")
            .put("expires_in", 3600)
            .put("refresh_token", refreshToken), mapOf("x-bamtech-region" to "us-east-1"))
    }

    /** Finds the documents matching every "must" clause: attributeName's value among values. */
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
        respond(exchange, 200, JSONObject().put("data", JSONObject().put("hits", JSONArray(hits))))
    }

    /**
     * The payload of a media (path /media/{mediaId}/scenarios/{scenario}) in the v5 form: its
     * complete stream urls and tracking. A device without an account is not entitled.
     */
    private fun mediaPayload(exchange: HttpExchange) {
        val token = tokens[bearer(exchange)]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: return unauthorized(exchange)
        val parts = exchange.requestURI.path.split("/")
        val (urls, conviva) = media[parts.getOrNull(2)]
            ?: return respond(exchange, 404, JSONObject().put("errors", JSONArray().put(error("mediaUnavailable", "no such media"))))
        if (token.accountId == null) {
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

    private fun telemetry(exchange: HttpExchange) {
        if (bearer(exchange) != apiKey) return unauthorized(exchange)
        val events = JSONArray(body(exchange))
        for (i in 0 until events.length()) telemetryEvents.add(events.getJSONObject(i))
        respond(exchange, 200, JSONObject(), mapOf("X-Request-ID" to UUID.randomUUID().toString()))
    }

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
        headers.forEach { (key, value) -> exchange.responseHeaders.add(key, value) }
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
