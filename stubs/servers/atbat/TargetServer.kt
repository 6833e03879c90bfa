// Stand-in for the Target service the paywall's content comes from, serving on 127.0.0.1 for tests
// (the Adobe stand-in's Target asks it when the configuration's "target.server" names it). It keeps
// an offer (the content) per mbox and answers GET /mbox/{mbox} with it; an mbox with no offer answers
// 404. While held, answers wait until released, as a slow service's do. It keeps each request's
// parameters.
package stubs.atbat

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch

class TargetServer : AutoCloseable {

    /** The offers' content by mbox name. */
    val offers: MutableMap<String, String> = java.util.Collections.synchronizedMap(mutableMapOf())
    /** The parameters of each request, by mbox name, in order. */
    val requests: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(mutableListOf())
    @Volatile
    private var gate = CountDownLatch(0)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The value of the configuration's "target.server" that points at this server. */
    val address: String get() = "127.0.0.1:${server.address.port}"

    init {
        server.createContext("/mbox/") { exchange ->
            val mbox = URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/mbox/"), "UTF-8")
            val parameters = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            requests.add(mbox to parameters)
            gate.await()
            exchange.respondJson(offers[mbox]?.toByteArray())
        }
        server.start()
    }

    /** Holds the answers to the requests that come from now on, until [release]. */
    fun hold() {
        gate = CountDownLatch(1)
    }

    fun release() = gate.countDown()

    override fun close() {
        release()
        server.stop(0)
    }
}
