// Stand-in for the media services behind the app's video player, on 127.0.0.1 (JDK HTTP server):
// the entitlement service (GET <mlb_entitlement_api>entitlements, or /entitlements at its root), the playback API
// (GET <media_services_url>api/v1/playback/{gamePk}) and the stream it hands out, a three-second
// plain video (stream.mp4 beside this file, made once with ffmpeg). A Bearer token counts only when
// the sign-in stand-in signed it for one of its accounts; a user without entitlements gets 401.
// It grants no entitlements: only test code adds them. It also stands for the ad-insertion (DAI) API's
// stream requests (POST /linear/v1/hls/event/{asset}/stream, /ondemand/v1/hls/content/{cms}/vid/{vid}/stream,
// and the pod-serving POST /pods/api/v1/cmsid/{cms}/vid/{vid}/streams):
// each opens a session with a new stream id whose manifest is the same stream, and keeps its parameters.
package stubs.servers.app

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import servers.identity.IdentityServer

class MediaServer(
    private val identity: IdentityServer,
    private val stream: File = File("stubs/servers/app/stream.mp4"),
) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Entitlement codes per account uid. */
    val entitlements: MutableMap<String, List<String>> = java.util.concurrent.ConcurrentHashMap()

    /** Paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    val entitlementApiUrl: String get() = baseUrl + "entitlements/api/v1/"

    val mediaServicesUrl: String get() = baseUrl + "media/"

    val streamUrl: String get() = mediaServicesUrl + "stream/stream.mp4"

    /** The status the stream answers with; a test may set an error status. */
    @Volatile
    var streamStatus = 200

    /** Base URL of the ad-insertion API (its paths start at the host's root). */
    val daiApiUrl: String get() = baseUrl

    /** The session parameters of each ad-insertion session opened, by stream id. */
    val daiSessions: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.add(path)
        when {
            path == "/entitlements/api/v1/entitlements" || path == "/entitlements" -> {
                val account = account(exchange) ?: return exchange.respond(401, error("unauthorized"))
                exchange.respond(200, buildJsonObject {
                    val codes = entitlements[account.uid].orEmpty()
                    put("contents", buildJsonArray {
                        codes.forEach { code ->
                            add(buildJsonObject {
                                put("principalId", account.uid)
                                put("principalType", "user")
                                put("entitlementCode", code)
                                put("isActive", true)
                                put("entitlementDefinition", buildJsonObject { put("code", code); put("featureCodes", buildJsonArray {}) })
                            })
                        }
                    })
                    put("hasMore", false)
                    put("contentsCount", codes.size)
                })
            }
            path.startsWith("/media/api/v1/playback/") -> {
                val account = account(exchange) ?: return exchange.respond(401, error("unauthorized"))
                if (entitlements[account.uid].isNullOrEmpty()) return exchange.respond(401, error("notEntitled"))
                exchange.respond(200, buildJsonObject {
                    put("success", true)
                    put("data", buildJsonArray { add(buildJsonObject { put("name", "url"); put("value", streamUrl) }) })
                })
            }
            path == "/media/stream/stream.mp4" && streamStatus != 200 -> exchange.respond(streamStatus, error("stream"))
            path == "/media/stream/stream.mp4" -> {
                val bytes = stream.readBytes()
                exchange.responseHeaders.add("Content-Type", "video/mp4")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            exchange.requestMethod == "POST" && (path.matches(Regex("/linear/v1/hls/event/[^/]+/stream")) ||
                path.matches(Regex("/ondemand/v1/hls/content/[^/]+/vid/[^/]+/stream")) ||
                path.matches(Regex("/pods/api/v1/cmsid/[^/]+/vid/[^/]+/streams"))) -> {
                val id = java.util.UUID.randomUUID().toString()
                daiSessions[id] = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                    val (key, value) = (it.split('=', limit = 2) + "").take(2)
                    java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
                }
                exchange.respond(200, buildJsonObject {
                    put("stream_id", id)
                    put("stream_manifest", streamUrl)
                    put("media_verification_url", baseUrl + "dai/verify/$id/")
                    put("metadata_url", baseUrl + "dai/metadata/$id")
                    put("polling_frequency", 10)
                })
            }
            else -> exchange.respond(404, error("not found"))
        }
    }

    private fun account(exchange: HttpExchange): IdentityServer.Account? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { identity.accountOf(it) }

    private fun error(message: String) = buildJsonObject { put("success", false); put("message", message) }

    private fun HttpExchange.respond(code: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
