package mlb.atbat

import com.okta.commons.http.okhttp.OkHttpRequestExecutorFactory
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import okhttp3.OkHttpClient

/**
 * The at-bat sign-in calls fixed https hosts (the native sign-in API through the Okta SDK's OkHttp
 * client, the OIDC endpoints through the JVM's https connections); this sends them to the sign-in
 * stand-in listening on [port]. Both are set once per process, so every test shares them; the port
 * is kept in a system property, which every Robolectric sandbox of the process sees.
 */
object AtBatSignInRouting {
    var port: Int
        get() = System.getProperty("atbat.signin.port", "0").toInt()
        set(value) { System.setProperty("atbat.signin.port", value.toString()) }

    /** A URL made before the factory is set: it keeps the JVM's own https handler. */
    private val https = URL("https://localhost/")

    private fun routed(url: URL) = url.protocol == "https" && url.host == "localhost" && url.port == -1

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val target = if (url.scheme == "https" && url.host == "localhost" && url.port == 443) url.newBuilder().scheme("http").host("127.0.0.1").port(port).build() else url
            chain.proceed(chain.request().newBuilder().url(target).build())
        }.build()
    }

    private var installed = false

    fun install(port: Int) {
        this.port = port
        synchronized(this) {
            if (installed || System.getProperty("atbat.signin.routed") != null) return
            System.setProperty("atbat.signin.routed", "true")
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (routed(u)) URL("http", "127.0.0.1", this@AtBatSignInRouting.port, u.file).openConnection()
                        else URL(https, u.toExternalForm()).openConnection()
                }
            }
            installed = true
        }
    }
}

/** The Okta SDK's HTTP client, found as a service, built on [AtBatSignInRouting.client]. */
class RoutedRequestExecutorFactory : OkHttpRequestExecutorFactory(AtBatSignInRouting.client)
