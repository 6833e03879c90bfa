/*
 * Extension helpers that test enum membership, flag a game as the free game of the day from its
 * xref entries (a null list counts as not free), and tell whether a game is live or final.
 */
package com.dalrira.milb.utility.extensions

import com.dalrira.milb.data.remote.stats.StatsGame
import com.dalrira.milb.data.remote.stats.TeamGamesGame
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

fun <T : Enum<T>> T.isOneOf(vararg args: T) = args.any { it == this }

fun TeamGamesGame.isFreeGameOfTheDay(): Boolean = xrefIds?.any { it.xrefType == "bam_milb_tv_free" && it.xrefId == "true" } ?: false

fun StatsGame.isFreeGameOfTheDay(): Boolean = xrefIds?.any { it.xrefType == "bam_milb_tv_free" && it.xrefId == "true" } ?: false

/**
 * WARMUP counts as live here, so a game still warming up also returns true.
 */
fun TeamGamesGame.isLiveOrFinal(): Boolean = DetailedGameState
        .fromString(status?.detailedState)
        .isOneOf(DetailedGameState.INPROGRESS, DetailedGameState.FINAL, DetailedGameState.WARMUP)
