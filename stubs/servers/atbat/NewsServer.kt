// Stand-in for the news index service (/api/news/v1/index/{lang}/{teamId} on the MAST host), serving
// on 127.0.0.1 for tests. It keeps the articles it is given per language and team ("mlb" for the
// league-wide index) and answers each index with that list, newest first.
package stubs.atbat

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

class NewsServer : AutoCloseable {

    private val articles = mutableMapOf<String, MutableList<JSONObject>>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/news/v1/index/") { exchange ->
            val key = exchange.requestURI.path.removePrefix("/api/news/v1/index/")
            val list = synchronized(articles) { articles[key].orEmpty().sortedByDescending { it.getString("contentDate") } }
            val body = JSONObject().put("list", JSONArray(list)).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /** Adds an article to the index of [lang] and [team]; [contentDate] is "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    fun addArticle(lang: String, team: String, slug: String, headline: String, contentDate: String, type: String = "article", newsTypes: List<String> = emptyList()) {
        val article = JSONObject()
            .put("type", type)
            .put("contentDate", contentDate)
            .put("byline", "")
            .put("headline", headline)
            .put("summary", "")
            .put("shared-url", "https://news.invalid/$slug")
            .put("mobile-url", "https://news.invalid/$slug?mobile")
            .put("thumbnail", JSONObject().put("format", "").put("selfUrl", "").put("slug", slug)
                .put("templateUrl", "https://img.invalid/$slug/{formatInstructions}").put("thumbnailUrl", "").put("title", headline))
            .put("editorialImpact", "")
            .put("slug", slug)
            .put("itemTags", JSONObject().put("newsType", JSONArray(newsTypes)))
        synchronized(articles) { articles.getOrPut("$lang/$team") { mutableListOf() } += article }
    }

    override fun close() = server.stop(0)
}
