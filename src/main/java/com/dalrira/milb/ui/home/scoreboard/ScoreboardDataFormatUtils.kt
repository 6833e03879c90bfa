/*
 * Turns scoreboard game and player data into display text and drawable IDs. The stat lookups pick
 * a player's stats entry by group and type, and their results feed the pitcher and batter
 * formatters, which fall back to "--" when stats are absent. Base icons are found by building a
 * drawable name and reading it from R.drawable by reflection.
 */
package com.dalrira.milb.ui.home.scoreboard

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.dalrira.milb.R
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.remote.stats.PitcherStats
import com.dalrira.milb.data.remote.stats.Player
import com.dalrira.milb.data.remote.stats.PlayerStats
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.ui.compose.theme.grey400
import com.dalrira.milb.utility.formatGameTime

import timber.log.Timber

/**
 * Appends hand straight after name with no separator, so "Smith" and "R" give "SmithR" with only
 * the R small, bold and grey.
 */
fun formatPlayerLastNameAndHand(name: String, hand: String): AnnotatedString {
    val handStyle = SpanStyle(
        color = grey400,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
    return buildAnnotatedString {
        append(name)
        withStyle(style = handStyle) {
            append(hand)
        }
    }
}

fun formatGameTimeText(gameInfo: ScoreBoardGame?): String {
    // A null game gives an empty string, and TBD or doubleheader games show "TBD" instead of a
    // clock time.
    return gameInfo?.let { gameInfo ->
        val gameTime = if (gameInfo.isTBD || gameInfo.isDoubleHeader) {
            "TBD"
        } else {
            formatGameTime(gameInfo, true)
        }
        gameTime
    } ?: ""
}

fun formatPitcherStatsText(pitcherStats: PitcherStats?): String {
    // Any missing wins, losses or ERA leaves the let block early and falls through to "--". With 5
    // wins, 3 losses and ERA 2.85 the result is "5-3 | 2.85 ERA".
    pitcherStats?.let {
        val wins = pitcherStats.wins?.toString() ?: return@let
        val losses = pitcherStats.losses?.toString() ?: return@let
        val era = pitcherStats.era ?: return@let
        return "$wins-$losses | $era ERA"
    }
    return "--"
}

/**
 * Returns null when the player or stats list is null or when no entry matches the group and type.
 */
fun pitcherStats(player: Player?): PlayerStats? {
    return player?.stats
        ?.firstOrNull { it.group?.displayName == "pitching" && it.type?.displayName == "statsSingleSeason" }
        ?.stats
}

fun batterGameStats(player: Player?): PlayerStats? {
    return player?.stats
        ?.firstOrNull { it.group?.displayName == "hitting" && it.type?.displayName == "gameLog" }
        ?.stats
}

fun batterSeasonStats(player: Player?): PlayerStats? {
    return player?.stats
        ?.firstOrNull { it.group?.displayName == "hitting" && it.type?.displayName == "statsSingleSeason" }
        ?.stats
}

/**
 * Unlike the PitcherStats overload, missing values print as 0 here, so only a null playerStats
 * gives "--".
 */
fun formatPitcherStatsText(playerStats: PlayerStats?): String {
    playerStats?.let {
        val wins = it.wins ?: 0
        val losses = it.losses ?: 0
        val era = it.era ?: 0
        return "$wins-$losses | $era ERA"
    } ?: return "--"
}

fun formatBatterStatsText(
    playerStats: PlayerStats?,
    seasonStats: PlayerStats?
): String {
    // A null playerStats gives "--". Otherwise 2 hits in 4 at-bats give "2-4", and a non-null
    // season average adds ", <avg> AVG".
    playerStats?.let {
        val hits = it.hits ?: 0
        val atBats = it.atBats ?: 0
        val avg = seasonStats?.avg
        var text = "$hits-$atBats"
        if (avg != null) {
            text += ", $avg AVG"
        }
        return text
    } ?: return "--"
}

// Resolves the drawable named after the occupied bases (third, second, first) via reflection on R.drawable.
fun getImageForBases(playerOnFirst: Boolean, playerOnSecond: Boolean, playerOnThird: Boolean): Int {
    val baseOnOff = "_on"
    val baseOffOn = "_off"
    val thirdBaseText =  if (playerOnThird) baseOnOff else baseOffOn
    val secondBaseText =  if (playerOnSecond) baseOnOff else baseOffOn
    val firstBaseText =  if (playerOnFirst) baseOnOff else baseOffOn
    // With runners on first and third only, the name becomes ic_scoreboard_bases_on_off_on.
    val fieldIdName = "ic_scoreboard_bases$thirdBaseText${secondBaseText}$firstBaseText"
    return try {
        val field = R.drawable::class.java.getDeclaredField(fieldIdName)
        field.getInt(field)
    } catch (e: Exception) {
        -1.apply {
            Timber.logE("getImageForBases", e, e.message ?: "")
        }
    }
}

/**
 * Does the same lookup on any class, returning the named static int field, or -1 after logging.
 */
fun <T : Class<*>> T.getId(resourceName: String): Int {
    return try {
        val field = this.getDeclaredField(resourceName)
        field.getInt(field)
    } catch (e: Exception) {
        (-1).apply {
            Timber.logE("getImageForBases", e, e.message ?: "")
        }
    }
}

fun getImageForNumberOfOuts(numberOfOuts: Int): Int {
    // Only 1 to 3 have their own icons. Zero, negative values and anything above 3 get the
    // zero-outs icon.
    return when (numberOfOuts) {
        1 -> R.drawable.ic_scoreboard_outs_1
        2 -> R.drawable.ic_scoreboard_outs_2
        3 -> R.drawable.ic_scoreboard_outs_3
        else -> R.drawable.ic_scoreboard_outs_0
    }
}
