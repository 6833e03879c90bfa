// Stand-in for the outside servers the app calls at start-up, on 127.0.0.1 (JDK HTTP server):
// the Stitch team/league API (GET <base>teams, <base>leagues) answers with the project's own team
// and league catalogues, and the Forge CMS more-menu document is built from the app's bundled
// menu (each web entry becomes a dynamic option). The app reaches it through its remote-config
// base-URL keys, which the caller points here. It also serves the Forge team-insider documents of
// the articles it is given (with their thumbnails), and the team logos of the team catalogue as
// small SVGs in each team's colours, for a caller that routes the logo host here; and the league
// web pages the app's web views open (<base>app-firstpitch/...), each of which uses the app's web
// bridge the way the bridge declares it.
package stubs.servers.app

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class AppStubServer(private val assetsDir: File = File("src/main/assets")) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    val stitchBaseUrl: String get() = baseUrl + "stitch/api/v1/"

    val moreMenuUrl: String get() = baseUrl + "forge/more-menu.json"

    /** A team catalogue (JSON) served instead of the bundled one. */
    @Volatile
    var teams: String? = null
    /** Root of the league web pages (the app's milb_appbase_url). */
    val webBaseUrl: String get() = baseUrl + "app-firstpitch/"

    /** The insider URL template (TEAMID placeholder) for the app's config. */
    val insiderUrl: String get() = baseUrl + "forge/teams/TEAMID/insider.json"

    private val insider = java.util.concurrent.ConcurrentHashMap<String, MutableList<Pair<String, String>>>()

    /** An insider article (title, page URL) of a team. */
    fun addInsiderArticle(teamId: String, title: String, url: String) {
        insider.getOrPut(teamId) { java.util.Collections.synchronizedList(mutableListOf()) }.add(title to url)
    }

    fun start(): AppStubServer {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.add(path)
        if (path.startsWith("/app-firstpitch/")) {
            val page = webPage(path).toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
            return
        }
        val body: String? = when (path) {
            "/stitch/api/v1/teams" -> teams ?: File(assetsDir, "teams.json").readText()
            "/stitch/api/v1/leagues" -> File(assetsDir, "leagues.json").readText()
            "/forge/more-menu.json" -> moreMenu()
            else -> Regex("/forge/teams/(\\w+)/insider.json").matchEntire(path)?.let { insiderDocument(it.groupValues[1]) }
        }
        if (body == null && (path.startsWith("/league-photos/") || path.startsWith("/forge/images/"))) return image(exchange, path)
        val bytes = (body ?: "{\"message\":\"not found\"}").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * The CMS shape the app reads: menuItems of groups, each with its own menuItems carrying text
     * and properties (link, icon). Built from the bundled menu's Android web entries.
     */
    private fun moreMenu(): String {
        val bundled = Json.parseToJsonElement(File(assetsDir, "more_en.json").readText()).jsonObject
        val groups = bundled["more"]?.jsonArray ?: JsonArray(emptyList())
        val items = buildJsonArray {
            groups.forEach { group ->
                add(buildJsonObject {
                    put("text", group.jsonObject["title"]?.jsonPrimitive?.content ?: "")
                    put("menuItems", buildJsonArray {
                        group.jsonObject["menus"]?.jsonArray
                            ?.map { it.jsonObject }
                            ?.filter { it["type"]?.jsonPrimitive?.content == "web" && it["android"]?.jsonPrimitive?.content != "false" }
                            ?.forEach { entry ->
                                add(buildJsonObject {
                                    put("text", entry["name"]?.jsonPrimitive?.content ?: "")
                                    put("type", "link")
                                    put("properties", buildJsonObject {
                                        put("link", entry["url"]?.jsonPrimitive?.content ?: "")
                                        put("icon", entry["imageURL"]?.jsonPrimitive?.content ?: "")
                                    })
                                })
                            }
                    })
                })
            }
        }
        return JsonObject(mapOf("menuItems" to items)).toString()
    }

    /**
     * A web page for any path: once the app has injected its bridge (mlbNative), the page asks it
     * for the user and app models and keeps what it is handed in `page`; its links ask the app to
     * open a URL outside or to close the page.
     */
    private fun webPage(path: String): String = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>$path</title></head>
<body><h1>$path</h1>
<a href="#" onclick="openOutside('https://example.org/tickets')">Tickets</a>
<a href="#" onclick="closePage()">Close</a>
<script>
var page = { path: '$path', bridge: false, user: null, app: null };
function onMlbNativeReady(bridge) {
  page.bridge = true;
  bridge.initialize('onMlbNativeData()');
}
function onMlbNativeData() {
  page.user = mlbNative.user;
  page.app = mlbNative.app;
  mlbNative.trackState('page ' + page.path, { loggedIn: String(page.user.isUserLoggedIn) });
}
function openOutside(url) { mlbNative.launchExternal(url); }
function closePage() { mlbNative.close(); }
</script>
</body></html>
"""
    /** Forge items: title, the page in fields.url, a thumbnail template with the format placeholder. */
    private fun insiderDocument(teamId: String): String = JsonObject(mapOf("items" to buildJsonArray {
        insider[teamId].orEmpty().toList().forEachIndexed { i, (title, url) ->
            add(buildJsonObject {
                put("title", title)
                put("fields", buildJsonObject { put("url", url) })
                put("thumbnail", buildJsonObject { put("templateUrl", baseUrl + "forge/images/{formatInstructions}/$teamId-$i.png") })
            })
        }
    })).toString()

    /**
     * A team logo (league-photos/.../team/{id}/...) is an SVG in the team's catalogue colours; a
     * thumbnail is a PNG of the size its format instructions ask for. An unknown team is not found.
     */
    private fun image(exchange: HttpExchange, path: String) {
        val catalogue = Json.parseToJsonElement(teams ?: File(assetsDir, "teams.json").readText()).jsonArray.map { it.jsonObject }
        val logoOf = Regex("/team/(\\w+)/logo/").find(path)?.groupValues?.get(1)
        val team = catalogue.firstOrNull { it["teamID"]?.jsonPrimitive?.content == logoOf }
        val (type, bytes) = if (team != null) {
            val primary = team["primary"]?.jsonPrimitive?.content ?: "#000000"
            val secondary = team["secondary"]?.jsonPrimitive?.content ?: "#FFFFFF"
            "image/svg+xml" to ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"64\" viewBox=\"0 0 64 64\">" +
                "<circle cx=\"32\" cy=\"32\" r=\"30\" fill=\"$primary\" stroke=\"$secondary\" stroke-width=\"4\"/></svg>").toByteArray()
        } else if (path.startsWith("/forge/images/")) {
            val size = Regex("w_(\\d+),h_(\\d+)").find(path)?.groupValues
            val image = java.awt.image.BufferedImage(size?.get(1)?.toInt() ?: 320, size?.get(2)?.toInt() ?: 180, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0x1565C0); fillRect(0, 0, image.width, image.height); dispose() }
            "image/png" to java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        } else "text/plain" to "not found".toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (type == "text/plain") 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
    }
}
