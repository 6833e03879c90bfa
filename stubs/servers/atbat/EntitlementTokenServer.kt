// Stand-in for the media entitlement token service (/api/v3/jwt and /api/v3/jwt/receipt), serving
// on 127.0.0.1 for tests. It knows the access tokens and store receipts it is given with their
// entitlements, and answers each with a JWT naming the device, the token or receipt (its subject)
// and those entitlements, signed (HS256) with [secret]; an unknown token or receipt answers 401.
package stubs.atbat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

class EntitlementTokenServer(private val secret: String = "entitlement-secret") : AutoCloseable {

    private val accessTokens = mutableMapOf<String, List<String>>()
    private val receipts = mutableMapOf<String, List<String>>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v3/jwt") { exchange ->
            val query = exchange.query()
            val receipt = exchange.requestURI.path == "/api/v3/jwt/receipt"
            val subject = if (receipt) query["principalId"] else exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val entitlements = synchronized(this) { (if (receipt) receipts else accessTokens)[subject] }
            if (entitlements == null) exchange.respond(401, "")
            else exchange.respond(200, jwt(JSONObject().put("sub", subject).put("did", query["did"]).put("entitlements", JSONArray(entitlements))
                .put("exp", System.currentTimeMillis() / 1000 + 3600)))
        }
        server.start()
    }

    fun addAccessToken(token: String, entitlements: List<String>) = synchronized(this) { accessTokens[token] = entitlements }

    fun addReceipt(principalId: String, entitlements: List<String>) = synchronized(this) { receipts[principalId] = entitlements }

    private fun jwt(claims: JSONObject): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val signed = listOf("""{"alg":"HS256","typ":"JWT"}""", claims.toString()).joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return signed + "." + encoder.encodeToString(mac.doFinal(signed.toByteArray()))
    }

    private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun HttpExchange.respond(code: Int, text: String) {
        val body = text.toByteArray()
        responseHeaders.add("Content-Type", "text/plain")
        sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
