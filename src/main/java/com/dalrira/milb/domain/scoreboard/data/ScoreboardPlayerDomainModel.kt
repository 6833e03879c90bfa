/*
 * Holds a player's id, names, position and summary entries; team, link and handedness are nullable
 * and default to null when omitted.
 */
package com.dalrira.milb.domain.scoreboard.data

data class ScoreboardPlayerDomainModel (
    val playerId: Long,
    val teamAbbreviation: String? = null,
    val teamCity: String? = null,
    val link: String? = null,
    val fullName: String,
    val lastName: String,
    val positionAbbreviation: String,
    val handednessAbbreviation: String? = null,
    val summary: List<ScoreboardSummaryDomainModel>,
)
