/*
 * Holds one scoreboard game as immutable data: its identifier, scheduled and optional rescheduled
 * start, status, both teams, linescore, broadcasts and flags. Ticket link, the winning, losing and
 * save pitchers, and the description default to null, so builders can leave them out.
 */
package com.dalrira.milb.domain.scoreboard.data

import java.time.ZonedDateTime

/**
 * As a data class, its equality, hashCode and copy use every constructor property.
 */
data class ScoreboardGameDomainModel(
    val gamePK: String,
    val gameDate: ZonedDateTime,
    val rescheduleDate: ZonedDateTime?,
    val isStartTimeTBD: Boolean,
    val contentId: String,
    val gameStatus: ScoreboardStatusDomainModel,
    val homeTeam: ScoreboardTeamDomainModel,
    val awayTeam: ScoreboardTeamDomainModel,
    val linescore: ScoreboardLinescoreDomainModel,
    val ticketLink: String? = null,
    val winningPlayer: ScoreboardPlayerDomainModel? = null,
    val losingPlayer: ScoreboardPlayerDomainModel? = null,
    val savePlayer: ScoreboardPlayerDomainModel? = null,
    val broadcasts: ScoreboardBroadcastDomainModel,
    val flags: ScoreboardFlagsDomainModel,
    val description: String? = null,
    val isFreeGameOfTheDay: Boolean
)
