/*
 * Declares the Retrofit endpoints for schedule, team, standings, live feed, play-by-play, game
 * content and player data. Most methods are suspend functions, but getContent returns a Call that
 * the caller must execute or enqueue. Methods returning Response leave status checks to the
 * caller. getLiveGame, getPlayByPlay and getPlayerInfo return the parsed body directly, so
 * Retrofit throws an HttpException on a non-2xx status. Paths with a leading slash resolve from
 * the host root, and the teams and standings paths resolve against the base URL's path.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.GameHighlightResponse
import mlb.atbat.data.model.LiveGameResponse
import mlb.atbat.data.model.PlayByPlayResponse
import mlb.atbat.data.model.PlayerInformationResponse
import mlb.atbat.data.model.ScheduleSportsDataApiResponse
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.StandingsDataApiResponse
import mlb.atbat.data.model.TeamsApiResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SportsDataApi {
    /**
     * The defaults fix the hydrate list, sportId "1", sort order and time zone, so callers usually
     * pass only the date. Passing an argument replaces that default whole rather than adding to
     * it.
     */
    @GET("/api/v1/schedule")
    suspend fun getScoreboard(
        @Query("date") date: String,
        @Query("hydrate") hydrate: String = "decisions,probablePitcher,broadcasts(all),game(content(all)),linescore(matchup,runners,positions),stats,person,team,flags,story",
        @Query("sportId") sportsId: String = "1",
        @Query("sortBy") sortBy: String = "gameDate,gameStatus",
        @Query("timeZone") timeZone: String = "America/New_York"
    ): Response<SportsDataApiResponse>

    @GET("/api/v1/game/{gamePk}/content")
    fun getContent(
        @Path("gamePk") gamePk: Int
    ): Call<GameHighlightResponse>

    /**
     * Retrofit repeats the parameter once per list element, so listOf(1, 2) becomes
     * teamId=1&teamId=2. Unlike getScoreboard, hydrate has no default here.
     */
    @GET("/api/v1/schedule")
    suspend fun getTeamSchedule(
        @Query("teamId") teamId: List<Int>,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("hydrate") hydrate: String,
        @Query("sportId") sportsId: String = "1"
    ): Response<SportsDataApiResponse>

    @GET("api/v1/teams")
    suspend fun getTeamStatus(
        @Query("teamId") teamId: String,
        @Query("season") season: String,
        @Query("hydrate") hydrate: String = "standings(),division(),nextSchedule(team,gameType=[F,S,R,D,L,W,C],inclusive=false,limit=1),previousSchedule(team,gameType=[F,D,L,W,C],inclusive=false,limit=1)"
    ): Response<TeamsApiResponse>

    @GET("api/v1/standings")
    suspend fun getStandings(
        @Query("leagueId") leagueIds: String,
        @Query("season") year: String,
        @Query("standingsTypes") types: String,
        @Query("hydrate") hydrate: String = "league,division,team(league)"
    ): Response<StandingsDataApiResponse>

    @GET("/api/v1.1/game/{gamePk}/feed/live")
    suspend fun getLiveGame(
        @Path("gamePk") gamePk: String,
        @Query("timecode") timecode: String
    ): LiveGameResponse

    /**
     * A null timecode is left out of the query string entirely instead of being sent empty.
     */
    @GET("/api/v1/game/{gamePk}/playByPlay")
    suspend fun getPlayByPlay(
        @Path("gamePk") gamePk: String,
        @Query("timecode") timecode: String? = null
    ): PlayByPlayResponse

    /**
     * Here too a null useLatestGames is omitted from the URL, so only an explicit true or false is
     * sent.
     */
    @GET("/api/v1/schedule")
    suspend fun getGame(
        @Query("gamePk") gamePk: Int,
        @Query("hydrate") hydrate: String,
        @Query("useLatestGames") useLatestGames: Boolean? = null
    ): Response<SportsDataApiResponse>

    @GET("/api/v1/people/{playerId}")
    suspend fun getPlayerInfo(
        @Path("playerId") playerId: Int
    ): PlayerInformationResponse

    @GET("/api/v1/schedule")
    suspend fun getDaysInRange(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("fields") fields: String = "dates,date,totalGames",
        @Query("sportId") sportsId: String = "1",
        @Query("timeZone") timeZone: String = "America/New_York"
    ): Response<ScheduleSportsDataApiResponse>

    /**
     * Same request as getDaysInRange except that the sportId default is "21". The fields default
     * trims the response to dates, date and totalGames.
     */
    @GET("/api/v1/schedule")
    suspend fun getDaysInRangeMiLB(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("fields") fields: String = "dates,date,totalGames",
        @Query("sportId") sportsId: String = "21",
        @Query("timeZone") timeZone: String = "America/New_York"
    ): Response<ScheduleSportsDataApiResponse>
}
