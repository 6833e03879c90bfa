// Stand-in for the profile service (/api/v1/profile), serving on 127.0.0.1 for tests. It knows the
// access tokens of the accounts it is given, keeps each account's profile attributes, answers GET
// with the requested attributes the account has and merges the attributes of a POST into them
// (answering with a message); a request without a known bearer token answers 401. A token another
// stand-in issued (a sign-in service's access token) names its account through the function the
// server is given.
package stubs.atbat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONObject

/**
 * [accountOf] gives the account of a bearer token issued elsewhere, or null; such an account
 * starts with no attributes.
 */
class ProfileServer(private val accountOf: (String) -> String? = { null }) : AutoCloseable {

    private val accounts = mutableMapOf<String, JSONObject>()

    /** The requests answered, as "METHOD query-or-body". */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v1/profile") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            synchronized(accounts) {
                val profile = accounts[token] ?: token?.let(accountOf)?.let { accounts.getOrPut(it) { JSONObject() } }
                val body = exchange.requestBody.readBytes().decodeToString()
                requests.add("${exchange.requestMethod} ${exchange.requestURI.query ?: body}")
                when {
                    profile == null -> exchange.respond(401, "{}")
                    exchange.requestMethod == "POST" -> {
                        val sent = JSONObject(body)
                        sent.keys().forEach { profile.put(it, sent.get(it)) }
                        exchange.respond(200, JSONObject().put("message", "Profile updated.").toString())
                    }
                    else -> {
                        val wanted = exchange.requestURI.query.orEmpty().substringAfter("attributes=").split(",")
                        val answer = JSONObject()
                        wanted.filter(profile::has).forEach { answer.put(it, profile.get(it)) }
                        exchange.respond(200, answer.toString())
                    }
                }
            }
        }
        server.start()
    }

    /** Adds an account signed in with [accessToken] (or named so by [accountOf]), holding [attributes]. */
    fun addAccount(accessToken: String, attributes: Map<String, Any> = emptyMap()) {
        synchronized(accounts) { accounts[accessToken] = JSONObject(attributes) }
    }

    /** The attributes the account of [accessToken] holds now. */
    fun profile(accessToken: String): JSONObject = synchronized(accounts) { JSONObject(accounts.getValue(accessToken).toString()) }

    private fun HttpExchange.respond(code: Int, json: String) {
        val body = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, body.size.toLong())
        responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
