/*
 * Holds one team's scoreboard entry: identity, display fields and league record must be given,
 * while score, line totals, winner flag and probable pitcher default to null.
 */
package com.dalrira.milb.domain.scoreboard.data

data class ScoreboardTeamDomainModel(
    val teamId: String,
    val teamName: String,
    val teamCity: String,
    val teamAbbrev: String,
    val teamLogoUrl: String,
    val teamColorCode: String = "",
    val score: Int? = null,
    val leagueRecordWins: Int,
    val leagueRecordLosses: Int,
    val runs: Int? = null,
    val hits: Int? = null,
    val errors: Int? = null,
    val isWinner: Boolean? = null,
    val probablePitcher: ScoreboardPlayerDomainModel? = null
)
