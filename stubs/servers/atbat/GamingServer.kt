// Stand-in for the gaming hub service (Cerberus), serving on 127.0.0.1 for tests. It accepts only
// the API key it was started with (X-API-KEY) and answers /api/arcade/countries/v1 with the
// countries and provinces it is given, each list in its sort order.
package stubs.atbat

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

class GamingServer(private val apiKey: String) : AutoCloseable {

    private val countries = mutableListOf<JSONObject>()
    private val provinces = mutableListOf<JSONObject>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/arcade/countries/v1") { exchange ->
            val (status, body) = if (exchange.requestHeaders.getFirst("X-API-KEY") != apiKey) {
                401 to JSONObject().put("success", "false").put("reason", "invalid api key")
            } else synchronized(this) {
                200 to JSONObject().put("success", "true").put("reason", "").put(
                    "result", JSONObject()
                        .put("countries", JSONArray(countries.sortedBy { it.getInt("sortOrder") }))
                        .put("provinces", JSONArray(provinces.sortedBy { it.getInt("sortOrder") }))
                )
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun addCountry(code: String, name: String, sortOrder: Int) = synchronized(this) {
        countries += JSONObject().put("countryCode", code).put("name", name).put("sortOrder", sortOrder)
    }

    fun addProvince(code: String, name: String, sortOrder: Int) = synchronized(this) {
        provinces += JSONObject().put("provinceCode", code).put("name", name).put("sortOrder", sortOrder)
    }

    override fun close() = server.stop(0)
}
