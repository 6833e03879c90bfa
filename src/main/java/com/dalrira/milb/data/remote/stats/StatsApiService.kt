/*
 * Fixes the query values for stats requests and forwards them to the one StatsApiImpl created with
 * this service. Game, games, socials and teams requests are subscribed on the IO scheduler before
 * they are returned. The scoreboard request is returned without a scheduler, so the caller chooses
 * its thread. Dates become MM/dd/yyyy strings through the companion helper, and the scoreboard
 * hydration is built from two schedule clauses.
 */
package com.dalrira.milb.data.remote.stats

import com.dalrira.milb.data.scoreboard.data.Team
import com.dalrira.milb.utility.formatDate
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class StatsApiService {
    private val statsApiImpl = StatsApiImpl()

    fun getGame(gamePK: String): Observable<ScheduleResponse> {
        val hydration: String = "xrefId,team(league),probablePitcher,broadcasts(all),game(content(all))"
        return statsApiImpl.getSchedule(gamePK, hydration)
            .subscribeOn(Schedulers.io())
    }

    /**
     * milbClassId is sent as the sportId parameter, and the date goes through dateToParamString
     * first.
     */
    fun getGames(date: ZonedDateTime, milbClassId: String): Observable<ScheduleResponse> {
        val dateStr = dateToParamString(date)
        val hydration: String =
            "xrefId,team(league),probablePitcher,broadcasts(all),game(content(all))"
        return statsApiImpl.getSchedule(milbClassId, dateStr, hydration)
            .subscribeOn(Schedulers.io())
    }

    fun getTeamsSocials(teamId: String): Observable<StatsTeamSocials> {
        val hydrate = "social"
        val fields = "teams,id,social,twitter,facebook,instagram"

        return statsApiImpl.getTeamSocial(teamId, hydrate, fields)
            .subscribeOn(Schedulers.io())
    }

    fun getTeams(sportIds: String, hydration: String): Observable<List<Team>> {
        return statsApiImpl.getTeams(sportIds, hydration)
            .subscribeOn(Schedulers.io())
    }

    fun getScoreboardGames(
        teamId: String,
        refDate: String,
        season: String
    ): Observable<StatsTeamsScheduleResponse> {
        // Joins the future and past clauses with a comma, giving
        // nextSchedule(...),previousSchedule(...) with the same date, season and limit of 4 in
        // both.
        val buildStatsTeamScheduleHydration: String =
            "${buildStatsTeamScheduleHydration(refDate, season, true)}," +
                    buildStatsTeamScheduleHydration(refDate, season, false)

        return statsApiImpl.getScoreboardSchedule(teamId, buildStatsTeamScheduleHydration)
    }

    /**
     * Only the prefix depends on future. For refDate R and season S the clause starts
     * nextSchedule(date=R,season=S,limit=4, or the previousSchedule equivalent, followed by the
     * fixed hydration list.
     */
    private fun buildStatsTeamScheduleHydration(refDate: String, season: String, future: Boolean) =
        (if (future) "nextSchedule" else "previousSchedule") + "(date=" + refDate + ",season=" + season + ",limit=4,gameType=[E,S,R,A,F,D,L,W,C]," + "team,linescore(matchup,runners),flags,liveLookin," + "review,broadcasts(all),decisions,person(currentTeam,appContext=minorLeague)," + "probablePitcher,stats,game(content(summary,media(epg)),tickets,promotions),xrefId,seriesStatus(useOverride=true))"

    companion object {
        /**
         * Built once and shared, which works because DateTimeFormatter is immutable and
         * thread-safe.
         */
        private val dateParamFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        /**
         * Convert a ZonedDateTime into a String for URL parameter, formatted as MM/dd/yyyy in ET.
         */
        fun dateToParamString(zdt: ZonedDateTime) =
            formatDate(zdt, dateParamFormat, ZoneId.of("US/Eastern"))
    }
}
