// Stand-in for the subscriber VOD (SVOD) authorisation service, serving on 127.0.0.1 for tests. GET
// /svod?mediaId=… answers a subscriber (a bearer token it was given) with the media's playback url;
// any other caller gets success false and the error code "notEntitled".
package stubs.atbat

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

class SvodServer : AutoCloseable {

    private val subscribers = mutableSetOf<String>()
    private var nextId = 1
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/svod") { exchange ->
            val mediaId = exchange.requestURI.query.orEmpty().split("&")
                .firstOrNull { it.startsWith("mediaId=") }?.substringAfter("=")
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("bearer ")
            val body = synchronized(this) {
                val answer = JSONObject().put("id", "svod-${nextId++}")
                if (token in subscribers && mediaId != null) {
                    answer.put("success", true).put("message", "").put("data", JSONArray().put(
                        JSONObject().put("name", "url").put("value", "${baseUrl}vod/$mediaId/master.m3u8")
                    ))
                } else {
                    answer.put("success", false).put("message", "Not entitled").put("errorCode", "notEntitled")
                }
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun addSubscriber(token: String) = synchronized(this) { subscribers += token }

    override fun close() = server.stop(0)
}
