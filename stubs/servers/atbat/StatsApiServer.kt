// Stand-in for the stats API (schedule and people routes), serving on 127.0.0.1 for tests. It keeps
// the games and players it is given and answers /api/v1/schedule by date, gamePk or team and date
// range, and /api/v1/people/{id} with that player, like the real one.
package stubs.atbat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class StatsApiServer : AutoCloseable {

    /** One scheduled game: its official date (yyyy-MM-dd) and its schedule JSON. */
    private class StoredGame(val date: LocalDate, val json: JSONObject)

    private val games = mutableListOf<StoredGame>()
    private val players = mutableMapOf<Int, JSONObject>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v1/schedule") { exchange -> schedule(exchange) }
        server.createContext("/api/v1/people/") { exchange -> people(exchange) }
        server.start()
    }

    fun addGame(gamePk: Int, date: String, away: Int, home: Int, state: String = "P", awayScore: Int = 0, homeScore: Int = 0) {
        val game = JSONObject()
            .put("gamePk", gamePk)
            .put("gameType", "R")
            .put("gameDate", "${date}T23:05:00Z")
            .put("officialDate", date)
            .put("status", JSONObject().put("abstractGameCode", state).put("codedGameState", state).put("statusCode", state))
            .put("teams", JSONObject()
                .put("away", JSONObject().put("score", awayScore).put("team", JSONObject().put("id", away).put("name", "Team $away")))
                .put("home", JSONObject().put("score", homeScore).put("team", JSONObject().put("id", home).put("name", "Team $home"))))
        synchronized(games) { games += StoredGame(LocalDate.parse(date), game) }
    }

    /** A game in the schedule's own shape, as the caller builds it, on its official date (yyyy-MM-dd). */
    fun addGame(date: String, game: JSONObject) {
        synchronized(games) { games += StoredGame(LocalDate.parse(date), game) }
    }

    fun addPlayer(id: Int, firstName: String, lastName: String, primaryNumber: String, position: String, bats: String, throws: String) {
        val player = JSONObject()
            .put("id", id)
            .put("fullName", "$firstName $lastName")
            .put("link", "/api/v1/people/$id")
            .put("firstName", firstName)
            .put("lastName", lastName)
            .put("useName", firstName)
            .put("nameFirstLast", "$firstName $lastName")
            .put("boxscoreName", lastName)
            .put("primaryNumber", primaryNumber)
            .put("active", true)
            .put("primaryPosition", JSONObject().put("abbreviation", position))
            .put("batSide", JSONObject().put("code", bats))
            .put("pitchHand", JSONObject().put("code", throws))
        synchronized(players) { players[id] = player }
    }

    /** An unknown id answers an empty people list. */
    private fun people(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/api/v1/people/").trimEnd('/').toIntOrNull()
        val people = JSONArray(listOfNotNull(synchronized(players) { players[id] }))
        val body = JSONObject().put("people", people).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun schedule(exchange: HttpExchange) {
        val query = params(exchange.requestURI.rawQuery)
        val selected = synchronized(games) { games.toList() }.filter { game ->
            val pk = query["gamePk"]?.firstOrNull()
            val date = query["date"]?.firstOrNull()?.let(::parseDate)
            val start = query["startDate"]?.firstOrNull()?.let(::parseDate)
            val end = query["endDate"]?.firstOrNull()?.let(::parseDate)
            val teams = query["teamId"]?.flatMap { it.split(",") }?.map { it.toInt() }
            val sport = query["sportId"]?.firstOrNull()
            val teamIds = game.json.getJSONObject("teams").let {
                setOf(it.getJSONObject("away").getJSONObject("team").getInt("id"), it.getJSONObject("home").getJSONObject("team").getInt("id"))
            }
            (pk == null || game.json.getInt("gamePk") == pk.toInt()) &&
                (date == null || game.date == date) &&
                (start == null || !game.date.isBefore(start)) &&
                (end == null || !game.date.isAfter(end)) &&
                (teams == null || teamIds.any { it in teams }) &&
                (sport == null || game.json.getJSONObject("teams").let { sides ->
                    // A game whose clubs name no sport is in every sport's schedule.
                    val sports = listOf("away", "home").mapNotNull { sides.getJSONObject(it).getJSONObject("team").optJSONObject("sport")?.optString("id") }
                    sports.isEmpty() || sport in sports
                })
        }
        val dates = JSONArray()
        selected.groupBy { it.date }.toSortedMap().forEach { (date, dayGames) ->
            dates.put(JSONObject()
                .put("date", date.toString())
                .put("totalGames", dayGames.size)
                .put("games", JSONArray(dayGames.map { it.json })))
        }
        val body = JSONObject().put("totalGames", selected.size).put("dates", dates).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The app sends dates as MM/dd/yyyy; yyyy-MM-dd is read too. */
    private fun parseDate(value: String): LocalDate =
        if (value.contains('/')) LocalDate.parse(value, DateTimeFormat.forPattern("MM/dd/yyyy")) else LocalDate.parse(value)

    private fun params(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second })

    override fun close() = server.stop(0)
}
