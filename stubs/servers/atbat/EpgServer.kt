// Stand-in for the EPG search service (/api/epg/v3/search on the MAST host), serving on 127.0.0.1
// for tests. It keeps the games it is given with their video and audio feeds and the bearer tokens
// it knows with their entitlements, and answers a search by gamePk or date with those games, each
// feed marked entitled when the caller's token holds VIDEO (video) or AUDIO (audio).
package stubs.atbat

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class EpgServer : AutoCloseable {

    private class EpgGame(val gamePk: Int, val date: String, val away: Int, val home: Int)

    private val games = mutableListOf<EpgGame>()
    private val tokens = mutableMapOf<String, Set<String>>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/epg/v3/search") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val entitlements = synchronized(this) {
                tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")].orEmpty()
            }
            val found = synchronized(this) {
                games.filter { game -> query["gamePk"]?.let { it == "${game.gamePk}" } ?: (query["date"] == game.date) }
            }
            val results = JSONArray(found.map { result(it, "VIDEO" in entitlements, "AUDIO" in entitlements) })
            val body = JSONObject().put("results", results).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /** Adds a game on [date] ("yyyy-MM-dd") with a home and an away video feed and an audio feed. */
    fun addGame(gamePk: Int, date: String, away: Int, home: Int) =
        synchronized(this) { games += EpgGame(gamePk, date, away, home) }

    fun addToken(token: String, entitlements: Set<String>) = synchronized(this) { tokens[token] = entitlements }

    private fun result(game: EpgGame, video: Boolean, audio: Boolean): JSONObject {
        fun team(id: Int) = JSONObject().put("teamId", id).put("teamAbbrv", "T$id").put("teamName", "Team $id")
        val videoFeeds = listOf("HOME" to game.home, "AWAY" to game.away).map { (type, team) ->
            JSONObject().put("contentId", "${game.gamePk}-$type").put("mediaId", "video-${game.gamePk}-$type")
                .put("mediaFeedType", type).put("mediaState", "MEDIA_ON").put("callLetters", "TV$team")
                .put("entitled", video).put("blackedOut", false)
        }
        val audioFeeds = listOf(JSONObject().put("contentId", "${game.gamePk}-AUDIO").put("mediaId", "audio-${game.gamePk}")
            .put("mediaState", "MEDIA_ON").put("type", "HOME").put("callLetters", "AM${game.home}").put("language", "en")
            .put("entitled", audio))
        return JSONObject()
            .put("gamePk", "${game.gamePk}")
            .put("entitledVideo", video).put("entitledAudio", audio).put("blackedOutVideo", false)
            .put("videoFeeds", JSONArray(videoFeeds)).put("audioFeeds", JSONArray(audioFeeds))
            .put("gameData", JSONObject().put("gamePk", game.gamePk).put("gameType", "R").put("gameDate", "${game.date}T23:05:00Z")
                .put("abstractGameState", "Live").put("detailedState", "In Progress").put("away", team(game.away)).put("home", team(game.home)))
    }

    override fun close() = server.stop(0)
}
