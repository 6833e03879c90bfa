// Stand-in for the stats API (schedule, people and teams routes), serving on 127.0.0.1 for tests. It
// keeps the games, players and teams it is given and answers /api/v1/schedule by date, gamePk or
// team and date range, /api/v1/people/{id} with that player, /api/v1/teams/{id} with the team's
// previous and next games its hydrate asks for, and /api/v1/teams?teamId= with the teams (socials),
// like the real one. A live team game moves on half an inning each time a team schedule serves it.
package stubs.atbat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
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
        server.createContext("/api/v1/teams") { exchange -> teams(exchange) }
        server.start()
    }

    /**
     * Every game added this way starts at 23:05 UTC on its date and is a regular-season game (R),
     * whereas the real stats API gives each game's own start time and game type.
     */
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
        val selected = (synchronized(games) { games.toList() } + teamGames(query["hydrate"]?.firstOrNull().orEmpty())).filter { game ->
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

    /** A team of the teams routes: names, venue, socials (network to handle). */
    private class StoredTeam(val id: Int, val name: String, val locationName: String, val abbreviation: String,
                             val venue: String, val timeZone: String, val social: Map<String, String>)

    /** A game between two stored teams; state S (scheduled), L (live) or F (final); the runs of each half inning played. */
    private class TeamGame(val pk: Int, val start: Instant, val away: Int, val home: Int, var state: String,
                           val promotions: List<String>, var halvesLeft: Int) {
        val halfRuns = mutableListOf<Int>()
        /** The home side's probable pitcher (full name), if one is named. */
        var homeProbable: String? = null
        val awayScore get() = halfRuns.filterIndexed { i, _ -> i % 2 == 0 }.sum()
        val homeScore get() = halfRuns.filterIndexed { i, _ -> i % 2 == 1 }.sum()
    }

    private val teams = mutableMapOf<Int, StoredTeam>()
    private val liveGames = mutableListOf<TeamGame>()

    /** The teams routes asked for (path and query), in order. */
    val teamRequests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun addTeam(id: Int, name: String, locationName: String, abbreviation: String, timeZone: String = "America/New_York",
                social: Map<String, String> = emptyMap()) {
        synchronized(teams) { teams[id] = StoredTeam(id, name, locationName, abbreviation, "$locationName Park", timeZone, social) }
    }

    /** Names the home side's probable pitcher of a team game: a position player, whose stats are all hitting. */
    fun setProbablePitcher(gamePk: Int, fullName: String) = synchronized(liveGames) { liveGames.first { it.pk == gamePk }.homeProbable = fullName }

    /** The batter at the plate of a live team game (a person as the people route gives one), by game pk. */
    val batters = mutableMapOf<Int, JSONObject>()

    /** The state (S, L, F) of a team game. */
    fun gameState(gamePk: Int): String? = synchronized(liveGames) { liveGames.firstOrNull { it.pk == gamePk }?.state }

    /**
     * The scores of a live or final game are its first inning's runs (a final game has played nine);
     * a live game ends after halvesToFinal more half innings; each promotion is named.
     */
    fun addTeamGame(gamePk: Int, start: Instant, away: Int, home: Int, state: String = "S", awayScore: Int = 0,
                    homeScore: Int = 0, promotions: List<String> = emptyList(), halvesToFinal: Int = Int.MAX_VALUE) {
        val game = TeamGame(gamePk, start, away, home, state, promotions, halvesToFinal)
        if (state != "S") game.halfRuns += listOf(awayScore, homeScore) + List(if (state == "F") 16 else 0) { 0 }
        synchronized(liveGames) { liveGames += game }
    }

    private fun teamGames(hydrate: String): List<StoredGame> = synchronized(liveGames) { liveGames.toList() }.map { game ->
        val zone = ZoneId.of(synchronized(teams) { teams[game.home] }?.timeZone ?: "America/New_York")
        StoredGame(LocalDate.parse(game.start.atZone(zone).toLocalDate().toString()), gameJson(game, hydrate))
    }

    private fun teamJson(id: Int): JSONObject {
        val team = synchronized(teams) { teams[id] }
        return JSONObject().put("id", id).put("name", team?.name ?: "Team $id").put("locationName", team?.locationName ?: "")
            .put("abbreviation", team?.abbreviation ?: "").put("shortName", team?.locationName ?: "")
    }

    /** The game as the schedule gives it, with the parts that hydrate names. */
    private fun gameJson(game: TeamGame, hydrate: String): JSONObject {
        val (abstract, detailed) = when (game.state) { "L" -> "Live" to "In Progress"; "F" -> "Final" to "Final"; else -> "Preview" to "Scheduled" }
        // Wins and losses count only the final team games held here, unlike the real stats API,
        // whose leagueRecord is the club's full season record.
        val final = synchronized(liveGames) { liveGames.filter { it.state == "F" } }
        // A named probable pitcher always throws right, plays shortstop, carries one fixed hitting
        // line and has id 800000 plus the game pk; the real stats API gives the actual person's
        // id, hand, position and stats.
        fun side(id: Int, score: Int, other: Int) = JSONObject().put("team", teamJson(id))
            .put("leagueRecord", JSONObject()
                .put("wins", final.count { (it.home == id && it.homeScore > it.awayScore) || (it.away == id && it.awayScore > it.homeScore) })
                .put("losses", final.count { (it.home == id && it.homeScore < it.awayScore) || (it.away == id && it.awayScore < it.homeScore) }))
            .apply { if (game.state != "S") put("score", score) }
            .apply { if (game.state == "F") put("isWinner", score > other) }
            .apply { game.homeProbable?.takeIf { id == game.home && "probablePitcher" in hydrate }?.let { name ->
                put("probablePitcher", JSONObject().put("id", 800000 + game.pk).put("fullName", name).put("lastName", name.substringAfterLast(' '))
                    .put("pitchHand", JSONObject().put("code", "R").put("description", "Right"))
                    .put("primaryPosition", JSONObject().put("code", "6").put("abbreviation", "SS"))
                    .put("stats", JSONArray().put(JSONObject().put("group", JSONObject().put("displayName", "hitting"))
                        .put("type", JSONObject().put("displayName", "statsSingleSeason")).put("stats", JSONObject().put("avg", ".250").put("summary", "1-4")))))
            } }
        val home = synchronized(teams) { teams[game.home] }
        // publicFacing is always true and gameType always R here, while the real stats API sets
        // both per game.
        val json = JSONObject()
            .put("gamePk", game.pk)
            .put("gameType", "R")
            .put("publicFacing", true)
            .put("gameDate", DateTimeFormatter.ISO_INSTANT.format(game.start))
            .put("status", JSONObject().put("abstractGameState", abstract).put("detailedState", detailed)
                .put("codedGameState", game.state).put("statusCode", game.state).put("abstractGameCode", abstract.take(1)).put("startTimeTBD", false))
            .put("teams", JSONObject().put("away", side(game.away, game.awayScore, game.homeScore)).put("home", side(game.home, game.homeScore, game.awayScore)))
        if ("linescore" in hydrate) {
            val halves = game.halfRuns.size
            val inning = if (game.state == "L") halves / 2 + 1 else (halves + 1) / 2
            // Balls, strikes, outs and errors are fixed at 0, hits always equal runs and defense
            // is empty, unlike the real stats API, which reports the counts and players of the
            // game in play.
            json.put("linescore", JSONObject()
                .put("currentInning", inning)
                .put("currentInningOrdinal", "$inning")
                .put("inningState", if (halves % 2 == 0) "Top" else "Bottom")
                .put("inningHalf", if (halves % 2 == 0) "Top" else "Bottom")
                .put("isTopInning", halves % 2 == 0)
                .put("scheduledInnings", 9)
                .put("innings", JSONArray(game.halfRuns.chunked(2).mapIndexed { i, runs ->
                    JSONObject().put("num", i + 1).put("away", JSONObject().put("runs", runs[0]))
                        .apply { runs.getOrNull(1)?.let { put("home", JSONObject().put("runs", it)) } }
                }))
                .put("teams", JSONObject().put("home", JSONObject().put("runs", game.homeScore).put("hits", game.homeScore).put("errors", 0))
                    .put("away", JSONObject().put("runs", game.awayScore).put("hits", game.awayScore).put("errors", 0)))
                .put("offense", JSONObject().apply { synchronized(batters) { batters[game.pk] }?.let { put("batter", it) } })
                .put("defense", JSONObject())
                .put("balls", 0).put("strikes", 0).put("outs", 0))
        }
        // noHitter and perfectGame are always false here, while the real stats API sets them when
        // a game qualifies.
        if ("flags" in hydrate) json.put("flags", JSONObject().put("noHitter", false).put("perfectGame", false))
        if ("tickets" in hydrate) json.put("tickets", JSONArray().put(JSONObject().put("ticketType", "mobile")
            .put("ticketLinks", JSONObject().put("home", "https://tickets.example/${game.home}/${game.pk}"))))
        if ("promotions" in hydrate) json.put("promotions", JSONArray(game.promotions.mapIndexed { i, name ->
            JSONObject().put("offerId", game.pk * 10 + i).put("name", name).put("description", "$name at the park")
                .put("offerType", "Giveaway").put("teamId", game.home).put("displayIfPast", true).put("altPageUrl", "https://promotions.example/${game.pk}/$i")
        }))
        // Every venue shares the same address, postal code, state and coordinates, with only the
        // city taken from the home team, unlike the real stats API, which gives each ballpark's
        // own location.
        if ("venue" in hydrate && home != null) json.put("venue", JSONObject().put("id", home.id).put("name", home.venue)
            .put("location", JSONObject().put("address1", "1 Park Way").put("city", home.locationName).put("stateAbbrev", "ST")
                .put("postalCode", "00000").put("country", "USA").put("defaultCoordinates", JSONObject().put("latitude", 40.0).put("longitude", -75.0)))
            .put("timeZone", JSONObject().put("id", home.timeZone).put("tz", ZoneId.of(home.timeZone).getDisplayName(TextStyle.SHORT, Locale.US))))
        return json
    }

    /** One live game moves on: the batting side scores, the half inning ends, at its last half the game is final. */
    private fun advance(game: TeamGame) {
        if (game.state != "L") return
        // Each half inning scores exactly one run for the batting side, unlike the real stats API,
        // whose runs come from actual play.
        game.halfRuns += 1
        if (--game.halvesLeft <= 0) game.state = "F"
    }

    /** teams/{id}: the team with the schedules its hydrate asks for; teams?teamId=: those teams. */
    private fun teams(exchange: HttpExchange) {
        teamRequests += exchange.requestURI.toString()
        val query = params(exchange.requestURI.rawQuery)
        val id = exchange.requestURI.path.removePrefix("/api/v1/teams").trim('/').toIntOrNull()
        val ids = id?.let { listOf(it) } ?: query["teamId"]?.flatMap { it.split(",") }?.mapNotNull { it.toIntOrNull() }
            ?: synchronized(teams) { teams.keys.toList() }
        val hydrate = query["hydrate"]?.firstOrNull().orEmpty()
        val served = mutableSetOf<TeamGame>()
        val rendered = synchronized(liveGames) { liveGames.toList() }.zip(teamGames(hydrate))
        val list = ids.filter { synchronized(teams) { it in teams } }.map { teamId ->
            val team = teams.getValue(teamId)
            val json = teamJson(teamId).put("social", JSONObject(team.social.mapValues { JSONArray().put(it.value) }))
            for ((key, next) in listOf("nextSchedule" to true, "previousSchedule" to false)) {
                val args = hydrateArgs(hydrate, key) ?: continue
                val date = args["date"]?.let(::parseDate) ?: LocalDate.now()
                val limit = args["limit"]?.toIntOrNull() ?: 4
                val ofTeam = rendered.filter { it.first.home == teamId || it.first.away == teamId }.sortedBy { it.first.start }
                val picked = if (next) ofTeam.filter { !it.second.date.isBefore(date) }.take(limit)
                    else ofTeam.filter { it.second.date.isBefore(date) }.takeLast(limit)
                served += picked.map { it.first }
                val dates = JSONArray()
                picked.groupBy { it.second.date }.forEach { (day, dayGames) ->
                    dates.put(JSONObject().put("date", day.toString()).put("games", JSONArray(dayGames.map { it.second.json })))
                }
                json.put(if (next) "nextGameSchedule" else "previousGameSchedule", JSONObject().put("dates", dates))
            }
            json
        }
        // Serving a team route moves each live game it listed on by one half inning, so a game's
        // state changes through being read; the real stats API does not change a game because it
        // was fetched.
        synchronized(liveGames) { served.forEach(::advance) }
        val fields = query["fields"]?.firstOrNull()?.split(",")?.toSet()
        val body = JSONObject().put("teams", JSONArray(list.map { if (fields == null) it else onlyFields(it, fields) as JSONObject }))
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (id != null && list.isEmpty()) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The arguments of name(...) in a hydrate value (key=value pairs; bare words and lists skipped). */
    private fun hydrateArgs(hydrate: String, name: String): Map<String, String>? {
        val start = hydrate.indexOf("$name(").takeIf { it >= 0 }?.plus(name.length + 1) ?: return null
        var depth = 1
        var end = start
        while (end < hydrate.length && depth > 0) { if (hydrate[end] == '(' || hydrate[end] == '[') depth++ else if (hydrate[end] == ')' || hydrate[end] == ']') depth--; end++ }
        return hydrate.substring(start, end - 1).split(",").mapNotNull { part ->
            part.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] }
        }.toMap()
    }

    /** The fields query: only the named keys stay, at every level. */
    private fun onlyFields(value: Any, fields: Set<String>): Any = when (value) {
        is JSONObject -> JSONObject().also { out -> value.keys().forEach { k -> if (k in fields) out.put(k, onlyFields(value.get(k), fields)) } }
        is JSONArray -> JSONArray((0 until value.length()).map { onlyFields(value.get(it), fields) })
        else -> value
    }

    override fun close() = server.stop(0)
}
