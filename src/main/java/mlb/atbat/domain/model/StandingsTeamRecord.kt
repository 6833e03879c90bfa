/*
 * Holds one team's standings row as an immutable value, pairing its season record and split
 * records with the details of its next game, timed with a Joda DateTime.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

/**
 * Almost every statistic is a String, so sorting or arithmetic on wins, percentages or games back
 * needs parsing first. The division is the only nullable field. The next-game id and date are
 * non-null, so every record must supply them.
 */
data class StandingsTeamRecord(
        val teamId: Int,
        val teamCode: String,
        val abbreviation: String,
        val name: String,
        // Team's short name
        val shortName: String,
        val wins: String,
        val losses: String,
        val winPercentage: String,
        val gamesBack: String,
        val wildCardGamesBack: String,
        val streakCode: String,
        val runsScored: String,
        val runsAllowed: String,
        val runDifferential: String,
        val lastTenWins: String,
        val lastTenLosses: String,
        val homeWins: String,
        val homeLosses: String,
        val awayWins: String,
        val awayLosses: String,
        val winnersWins: String,
        val winnersLosses: String,
        val winnersType: String,
        val winnersPercentage: String,
        val xWinLossWins: String,
        val xWinLossLosses: String,
        val xWinLossType: String,
        val xWinLossPercentage: String,
        val eliminationNumber: String,
        val wildCardEliminationNumber: String,
        val clinchIndicator: String,
        val division: StandingsDivision?,
        val wildCardLeader: Boolean,
        val wildCardRank: String,
        val nextGameString: String,
        // The gamepk of the next game for the team.
        val nextGamePk: Int,
        // The next game start time
        val nextGameDate: DateTime,
        // The name of the opponent in the next game
        val opponentName: String,
        val isNextGameLive: Boolean
)
