package mlb.atbat

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The media SDK reads its configuration from a fixed http://localhost host through its own HTTP
 * client, which follows the process's proxy setting: this setting sends those requests to the SDK
 * stand-in listening on [port]. Every other request keeps the system's setting.
 */
object AtBatSdkRouting {
    @Volatile
    var port = 0

    private val system: ProxySelector = ProxySelector.getDefault()

    fun install(port: Int) {
        this.port = port
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.scheme == "http" && uri.host == "localhost" && uri.port == -1) {
                    listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", this@AtBatSdkRouting.port)))
                } else system.select(uri)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = system.connectFailed(uri, address, e)
        })
    }
}
