// Stand-in for the app's config host (the atbatconfig/*.json documents), serving on 127.0.0.1 for
// tests. It keeps the documents it is given by path and serves them like a static file host: the
// query string is ignored, and an unknown path answers 404.
package stubs.atbat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ConfigServer : AutoCloseable {

    private val documents = mutableMapOf<String, String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            exchange.respondJson(synchronized(documents) { documents[exchange.requestURI.path] }?.toByteArray())
        }
        server.start()
    }

    /** Serves [json] at [path], e.g. "atbatconfig/seasons.json". */
    fun put(path: String, json: String) {
        synchronized(documents) { documents["/" + path.removePrefix("/")] = json }
    }

    override fun close() = server.stop(0)
}

/** Answers [body] as a JSON document, or 404 when there is none. */
internal fun HttpExchange.respondJson(body: ByteArray?) {
    if (body == null) {
        sendResponseHeaders(404, -1)
    } else {
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, body.size.toLong())
        responseBody.use { it.write(body) }
    }
    close()
}
