/*
 * Holds standings data as immutable Kotlin data classes, marked as Apollo fragment data through
 * Fragment.Data. Records wraps a list of Record entries, each pairing a League and an optional
 * Division with a list of TeamRecord rows, and each row nests its team, win-loss splits, streak
 * and optional next game. No class has logic or state, so the nullable types are the only rules
 * callers must handle.
 */
package mlb.atbat.data.model.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Entries in records may be null and must be checked one by one; an empty list just means no
 * records.
 */
data class Records(
    val records: List<Record?>
) : Fragment.Data {
    data class Record(
        val division: Division?,
        val league: League,
        val teamRecords: List<TeamRecord?>,
        val standingsType: String?
    )

    data class Division(
        val id: String,
        val abbreviation: String?,
        val name: String?,
        val nameShort: String?
    )

    data class League(
        val id: String,
        val abbreviation: String?,
        val name: String?
    )

    /**
     * Games back, runs, run differential and elimination numbers are Strings, so any arithmetic
     * needs parsing first. Only team, leagueRecord and streak are non-null among the nested
     * objects.
     */
    data class TeamRecord(
        val team: Team,
        val leagueRecord: LeagueRecord,
        val gamesBack: String,
        val wildCardGamesBack: String,
        val streak: Streak,
        val runsScored: String,
        val runsAllowed: String,
        val runDifferential: String,
        val lastTen: LastTen?,
        val homeRecord: HomeRecord?,
        val awayRecord: AwayRecord?,
        val winnersRecord: WinnersRecord?,
        val xWinLoss: XWinLoss?,
        val eliminationNumber: String?,
        val wildCardEliminationNumber: String?,
        val clinchIndicator: String?,
        val wildCardLeader: Boolean?,
        val wildCardRank: String?,
        val nextGame: NextGame?
    )

    data class Team(
        val id: Int?,
        val name: String?,
        val shortName: String?,
        val teamCode: String?,
        val abbreviation: String?
    )

    /**
     * pct is kept as a String beside the integer wins and losses, and nothing here recomputes it
     * from them.
     */
    data class LeagueRecord(
        val wins: Int,
        val losses: Int,
        val pct: String
    )

    data class Streak(
        val streakCode: String
    )

    data class LastTen(
        val wins: Int,
        val losses: Int
    )

    data class HomeRecord(
        val wins: Int,
        val losses: Int
    )

    data class AwayRecord(
        val wins: Int,
        val losses: Int
    )

    data class WinnersRecord(
        val wins: Int,
        val losses: Int,
        val type: String?,
        val pct: String
    )

    data class XWinLoss(
        val wins: Int,
        val losses: Int,
        val type: String?,
        val pct: String
    )

    /**
     * Unlike Team, opponent is always present here, though every Opponent field may still be null.
     */
    data class NextGame(
        val gameDate: String,
        val gamePk: Int,
        val nextGameString: String,
        val activeGameString: String?,
        val opponent: Opponent
    )

    data class Opponent(
        val id: Int?,
        val name: String?,
        val shortName: String?,
        val teamCode: String?,
        val abbreviation: String?,
        val clubName: String?
    )
}
