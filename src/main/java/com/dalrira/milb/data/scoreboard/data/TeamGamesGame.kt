/*
 * Holds one game's data decoded with kotlinx.serialization, such as its key, dates, status, teams,
 * linescore, broadcasts, decisions and tickets, with nested parts kept in their own serializable
 * types.
 */
package com.dalrira.milb.data.scoreboard.data

import com.dalrira.milb.data.remote.stats.Xrefid
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent or null decodes
 * without error and leaves that field null.
 */
@Serializable
data class TeamGamesGame(
    val gamePk: Long? = null,
    val gameDate: String? = null,
    val rescheduleDate: String? = null,
    val status: Status? = null,
    val teams: GameTeams? = null,
    val linescore: Linescore? = null,
    val content: TeamGamesContent? = null,
    val publicFacing: Boolean? = null,
    val doubleHeader: String? = null,
    val broadcasts: List<Broadcast>? = null,
    val decisions: Decisions? = null,
    val description: String? = null,
    val flags: Flags? = null,
    val xrefIds: List<Xrefid>? = null,
    val tickets: List<GameTicket>? = null
)
