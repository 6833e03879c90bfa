/*
 * Renders the parts of a scoreboard game card with Jetpack Compose: the status header, the away
 * and home team rows with bases or runs, hits and errors beside them, the pitcher or batter
 * matchup area, and the row of product buttons. Every section takes a ScoreboardUIState and a
 * ScoreBoardGame and branches on the state, so one state decides which players, which side panel,
 * what header text and which actions appear. Nullable game fields are collapsed to empty strings,
 * zeros or "TBD" before they reach the layout helpers, which take only plain strings. Button taps
 * are not handled here: ProductButtonsSection passes the chosen ScoreboardAction and its list
 * index to the caller's callback.
 */
package com.dalrira.milb.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.glide.rememberGlidePainter
import com.dalrira.milb.R
import com.dalrira.milb.data.remote.stats.Player
import com.dalrira.milb.data.remote.stats.getPitchHand
import com.dalrira.milb.model.scoreboardmodel.LineScoreModelType
import com.dalrira.milb.model.scoreboardmodel.MatchupPlayerDisplay
import com.dalrira.milb.model.scoreboardmodel.PlayerResultsType
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.model.scoreboardmodel.ScoreboardTeam
import com.dalrira.milb.model.scoreboardmodel.ScoreboardUIState
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.compose.theme.blue500
import com.dalrira.milb.ui.compose.theme.grey500
import com.dalrira.milb.ui.compose.theme.grey600
import com.dalrira.milb.ui.compose.theme.ticketGreen
import com.dalrira.milb.ui.home.scoreboard.ScoreboardAction
import com.dalrira.milb.ui.home.scoreboard.formatGameTimeText
import com.dalrira.milb.ui.home.scoreboard.formatPitcherStatsText
import com.dalrira.milb.ui.home.scoreboard.getImageForBases
import com.dalrira.milb.ui.home.scoreboard.getImageForNumberOfOuts

import java.util.Locale

/**
 * Picks one of three player layouts from the game state: probable pitchers before or instead of
 * play, the current pitcher against the batter during live or suspended play, and the decision
 * pitchers for every other state.
 */
@Composable
fun PlayersSection(gameState: ScoreboardUIState, gameInfo: ScoreBoardGame) {
    // LiveWarmup falls in the probable-pitchers group here, while AwayVersusHomeSection shows
    // bases for it, so a warmup card pairs bases with probables rather than a live matchup.
    when (gameState) {
        ScoreboardUIState.PreviewWithProbablesDelayed,
        ScoreboardUIState.PreviewWithNoProbables,
        ScoreboardUIState.PreviewWithProbables,
        ScoreboardUIState.LiveWarmup,
        ScoreboardUIState.MiscCancelled,
        ScoreboardUIState.MiscGame2OfDoubleHeader,
        ScoreboardUIState.MisPostponedWithNoMakeupDate,
        ScoreboardUIState.MisPostponed ->
            ProbablePitchers(gameInfo)
        ScoreboardUIState.Live,
        ScoreboardUIState.LiveWithDelay,
        ScoreboardUIState.MiscSuspendedWithNoMakeupDate,
        ScoreboardUIState.MiscSuspendedWithMakeUpDate ->
            LiveMatchup(gameInfo)
        else ->
            FinalPitchers(gameInfo)
    }
}

/**
 * Lays out the current pitcher on the left and the current batter on the right, both read from
 * gameInfo.currentInningInfo.
 */
@Composable
fun LiveMatchup(gameInfo: ScoreBoardGame) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Each value falls back to an empty string when currentInningInfo or the player is
        // missing, so the columns draw blank text instead of failing; player ids become strings
        // because the headshot URL is built from text.
        val pitcherName = gameInfo.currentInningInfo?.pitcher?.nameDisplay ?: ""
        val atBatName = gameInfo.currentInningInfo?.atBatPlayer?.nameDisplay ?: ""
        val pitcherStat = gameInfo.currentInningInfo?.pitcher?.statDisplay ?: ""
        val atBatStat = gameInfo.currentInningInfo?.atBatPlayer?.statDisplay ?: ""
        val pitcherId = gameInfo.currentInningInfo?.pitcher?.playerId?.toString() ?: ""
        val atBatId = gameInfo.currentInningInfo?.atBatPlayer?.playerId?.toString() ?: ""
        val pitcherHand = gameInfo.currentInningInfo?.pitcher?.hand ?: ""
        val atBatHand = gameInfo.currentInningInfo?.atBatPlayer?.hand ?: ""
        val pitcherTeamAndRole = gameInfo.currentInningInfo?.pitcher?.teamAndRoleDisplay ?: ""
        val atBatTeamAndRole = gameInfo.currentInningInfo?.atBatPlayer?.teamAndRoleDisplay ?: ""

        // SpaceBetween pushes the two fixed 200dp player blocks to opposite edges of the
        // full-width row.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            LeftAlignedPlayerInfo(pitcherId, pitcherTeamAndRole, pitcherName, pitcherHand, pitcherStat)
            RightAlignedPlayerInfo(atBatId, atBatTeamAndRole, atBatName, atBatHand, atBatStat)
        }
    }
}

/**
 * Shows the winning and losing pitchers side by side and, below them, the save pitcher when there
 * is one.
 */
@Composable
fun FinalPitchers(gameInfo: ScoreBoardGame) {
    // Missing decisions are not filtered out; they reach FinalPlayerInfo as empty ids, names and
    // stats.
    val winner: MatchupPlayerDisplay? = gameInfo.winner
    val loser: MatchupPlayerDisplay? = gameInfo.loser
    val save: MatchupPlayerDisplay? = gameInfo.save

    val winnerId = winner?.playerId?.toString() ?: ""
    val loserId = loser?.playerId?.toString() ?: ""
    val saveId = save?.playerId?.toString() ?: ""

    val winnerName = winner?.nameDisplay ?: ""
    val loserName = loser?.nameDisplay ?: ""
    val saveName = save?.nameDisplay ?: ""

    val winnerStat = winner?.statDisplay ?: ""
    val loserStat = loser?.statDisplay ?: ""
    val saveStat = save?.statDisplay ?: ""

    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // W & L
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            FinalPlayerInfo(winnerId, PlayerResultsType.Winner, winnerName, winnerStat)
            FinalPlayerInfo(loserId, PlayerResultsType.Loser, loserName, loserStat)
        }

        // S (if applicable)
        if (save != null && save.nameDisplay != "") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                FinalPlayerInfo(saveId, PlayerResultsType.Save, saveName, saveStat)
            }
        }
    }
}

/**
 * Shows a centred "Probable Pitchers" header and then the away probable on the left and the home
 * probable on the right.
 */
@Composable
fun ProbablePitchers(gameInfo: ScoreBoardGame) {
    val awayPro: Player? = gameInfo.awayScoreboardTeam.probablePitcher
    val homePro: Player? = gameInfo.homeScoreboardTeam.probablePitcher

    // The stat line comes from the game's currentPitcherStats for that pitcher, formatted by
    // formatPitcherStatsText; the pitcher is passed even when null, so those helpers receive the
    // missing case.
    val awayProStat = formatPitcherStatsText(gameInfo.currentPitcherStats(awayPro))
    val homeProStat = formatPitcherStatsText(gameInfo.currentPitcherStats(homePro))

    val awayProId = awayPro?.id?.toString() ?: ""
    val homeProId = homePro?.id?.toString() ?: ""

    // Hand is empty when there is no pitcher or no pitchHand, and an empty hand makes
    // PlayerInfoColumn skip the hand text entirely.
    val awayProHand: String = awayPro?.pitchHand?.getPitchHand() ?: ""

    val homeProHand: String = homePro?.pitchHand?.getPitchHand() ?: ""

    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Probable Pitchers Header
        Text(
            text = "Probable Pitchers",
            color = Color.DarkGray,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold)
    }

    // Away V.S. Home Pitchers
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {

        // The team abbreviation takes the place of the team-and-role line, and a missing probable
        // shows the last name "TBD".
        LeftAlignedPlayerInfo(awayProId,
            gameInfo.awayScoreboardTeam.abbrev ?: "" ,
            awayPro?.lastName ?: "TBD",
            awayProHand,
            awayProStat)
        RightAlignedPlayerInfo(homeProId,
            gameInfo.homeScoreboardTeam.abbrev ?: "",
            homePro?.lastName ?: "TBD",
            homeProHand,
            homeProStat)
    }
}

/**
 * Builds the 75dp-wide live-state panel: a diamond image for occupied bases, the ball-strike count
 * as text, and an image for the number of outs.
 */
@Composable
fun BasesUI(gameInfo: ScoreBoardGame) {
    // Outs default to 0 when there is no inning info and are converted with toInt so
    // getImageForNumberOfOuts receives an Int.
    val outs = (gameInfo.currentInningInfo?.outs ?: 0).toInt()
    // The count is balls then strikes joined by a dash; 2 balls and 1 strike gives "2-1", and
    // missing inning info gives "0-0".
    val count = "${gameInfo.currentInningInfo?.balls ?: 0 }-${gameInfo.currentInningInfo?.strikes ?: 0 }"
    val onFirst = gameInfo.currentInningInfo?.playerOnFirst ?: false
    val onSecond = gameInfo.currentInningInfo?.playerOnSecond ?: false
    val onThird = gameInfo.currentInningInfo?.playerOnThird ?: false

    // SpaceEvenly spreads the three items over the full height of the enclosing row, which is
    // 125dp whenever this panel is shown.
    Column(
        modifier = Modifier
            .width(75.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Bases
        Image(painter = painterResource(id = getImageForBases(onFirst, onSecond, onThird)),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth())
        // Count
        Text(text = count)
        // Outs
        Image(painter = painterResource(id = getImageForNumberOfOuts(outs)),
            contentDescription = null,
            modifier = Modifier.clip(MaterialTheme.shapes.small))
    }
}

@Composable
fun WinLossRatio() {
    Text("0-0")
}

/**
 * Emits three columns, R, H and E, straight into the caller's Row with no wrapper, so they sit
 * side by side next to the team rows.
 */
@Composable
fun RHE(gameInfo: ScoreBoardGame) {
    // Each column is 125dp tall: a 25dp title plus two 50dp value cells. The two 50dp cells match
    // the two 50dp rows drawn by LeftAlignedTeamMatchUp, so the away value lines up with the away
    // team and the home value with the home team.
    val modifier: Modifier = Modifier
        .padding(horizontal = 10.dp)
        .height(125.dp)
    val titleModifier = Modifier
        .height(25.dp)
    val boxModifier = Modifier
        .height(50.dp)

    Column(modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        Text("R", modifier = titleModifier)
        // Runs, hits and errors are already strings on the team model; a missing value is shown as
        // "0".
        Text(gameInfo.awayScoreboardTeam.runs ?: "0", modifier = boxModifier)
        Text(gameInfo.homeScoreboardTeam.runs ?: "0", modifier = boxModifier)
    }

    Column(modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        Text("H", modifier = titleModifier)
        Text(gameInfo.awayScoreboardTeam.hits ?: "0", modifier = boxModifier)
        Text(gameInfo.homeScoreboardTeam.hits ?: "0", modifier = boxModifier)
    }

    Column(modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        Text("E", modifier = titleModifier)
        Text(gameInfo.awayScoreboardTeam.errors ?: "0", modifier = boxModifier)
        Text(gameInfo.homeScoreboardTeam.errors ?: "0", modifier = boxModifier)
    }
}

/**
 * Delegates to the same left-aligned team row used inside the away-versus-home section.
 */
@Composable
fun TeamLogoNameAndStats(scoreboardTeam: ScoreboardTeam, gameState: ScoreboardUIState) {
    LeftAlignedTeamMatchUp(scoreboardTeam, gameState)
}

/**
 * Decides the width and height of the team area and which side panel to show, then draws the
 * section in a light theme.
 */
@Composable
fun AwayVersusHomeSection(gameInfo: ScoreBoardGame, gameState: ScoreboardUIState) {
    // Determine whether or not the internal sections should be full width vs taking a bit of space to show bases
    val teamInfoFullWidth: Boolean = when (gameState) {
        ScoreboardUIState.PreviewWithProbablesDelayed,
        ScoreboardUIState.PreviewWithNoProbables,
        ScoreboardUIState.PreviewWithProbables,
        ScoreboardUIState.MiscCancelled,
        ScoreboardUIState.MiscGame2OfDoubleHeader -> true
        else -> false
    }

    // Only live, warmup and suspended states get the bases panel; every other state that is not
    // full width gets the R/H/E columns.
    val shouldShowBases: Boolean = when (gameState) {
        ScoreboardUIState.Live,
        ScoreboardUIState.LiveWithDelay,
        ScoreboardUIState.LiveWarmup,
        ScoreboardUIState.MiscSuspendedWithNoMakeupDate,
        ScoreboardUIState.MiscSuspendedWithMakeUpDate -> true
        else -> false
    }

    // Preview, cancelled and game-2-of-doubleheader cards use the whole width at 100dp tall; any
    // other state gives the team rows 55% of the width and 125dp of height, leaving the rest for
    // the side panel. For example, Live gives 0.55f and 125.dp with bases, while FinalWithSave
    // gives 0.55f and 125.dp with R/H/E.
    val homeAndAwayTeamMatchUpWidth: Float = if (teamInfoFullWidth) 1.0f else 0.55f
    val height: Dp = if (teamInfoFullWidth) 100.dp else 125.dp

    // darkTheme is fixed to false, so this section draws with the light palette whatever the
    // system setting is.
    MilbDefaultMaterialTheme (darkTheme = false){
        Surface {
            // The same game object is passed as both the teams source and the line score source.
            AwayVersusHomeSectionContent(
                height,
                homeAndAwayTeamMatchUpWidth,
                gameState,
                shouldShowBases,
                teamInfoFullWidth,
                gameInfo,
                gameInfo)
        }
    }
}

/**
 * The two team rows, and beside them the bases (live and suspended games) or the runs, hits and
 * errors; with full-width team info only the team rows show.
 */
@Composable
private fun AwayVersusHomeSectionContent(
    height: Dp,
    teamMatchUpWidth: Float,
    gameState: ScoreboardUIState,
    shouldShowBases: Boolean,
    teamInfoFullWidth: Boolean,
    teamsInfo: ScoreBoardGame,
    linescoreInfo: ScoreBoardGame
) {
    // The row's height is the one chosen by the caller: 100dp for full-width states and 125dp
    // otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxWidth takes a fraction of the remaining row width, so 0.55f leaves 45% for
        // BasesUI or RHE.
        Column(
            modifier = Modifier.fillMaxWidth(teamMatchUpWidth),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            LeftAlignedTeamMatchUp(teamsInfo.awayScoreboardTeam, gameState)
            LeftAlignedTeamMatchUp(teamsInfo.homeScoreboardTeam, gameState)
        }
        // With full-width team info neither bases nor R/H/E is drawn, even though shouldShowBases
        // is computed independently.
        if (!teamInfoFullWidth) {
            if (shouldShowBases) BasesUI(linescoreInfo) else RHE(linescoreInfo)
        }
    }
}

/**
 * Stacks the team-and-role line, the bold name with an optional hand, and the stat line, aligned
 * to the start or, with alignEnd, to the end.
 */
@Composable
private fun PlayerInfoColumn(teamAndRole: String = "",
                           name: String = "",
                           hand: String = "",
                           stat: String = "",
                           alignEnd: Boolean = false) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The same alignment modifier is reused for every child, so switching alignEnd flips the
        // whole column to right alignment for the home or batter side.
        var rowArrangement = Arrangement.Start
        var alignType = Modifier.align(Alignment.Start)

        if (alignEnd) {
            rowArrangement = Arrangement.End
            alignType = Modifier.align(Alignment.End)
        }

        Text(
            text = "${teamAndRole}",
            modifier = alignType,
            color = Color.Gray,
            style = MaterialTheme.typography.caption)

        // The name row is limited to 70% of the available width, and its arrangement follows the
        // same start or end choice as the column.
        Row(modifier = alignType.fillMaxWidth(0.7f),
            horizontalArrangement = rowArrangement,
            verticalAlignment = Alignment.Top) {
            Text(
                text = name,
                modifier = alignType,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.caption) // Bold
            // The hand is appended with a leading space and only when it is not empty, so players
            // without a known hand show just their name.
            if (hand != "") {
                Text(
                    text = " ${hand}",
                    modifier = alignType,
                    color = Color.Gray,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption)
            }
        }

        Text(
            text = stat,
            modifier = alignType,
            color = Color.Gray,
            style = MaterialTheme.typography.caption)
    }
}

/**
 * Draws one 50dp team row: logo, team name, and a record whose position depends on the game state.
 */
@Composable
private fun LeftAlignedTeamMatchUp(team: ScoreboardTeam, state: ScoreboardUIState) {
    // In preview, cancelled and doubleheader-game-2 states the record is shown on the right of the
    // row; in all other states this value stays empty.
    var record: String = when (state) {
        ScoreboardUIState.PreviewWithProbablesDelayed,
        ScoreboardUIState.PreviewWithNoProbables,
        ScoreboardUIState.PreviewWithProbables,
        ScoreboardUIState.MiscCancelled,
        ScoreboardUIState.MiscGame2OfDoubleHeader ->
            team.record ?: ""
        else ->
            ""
    }

    // In the three final states the record is shown under the team name instead; other states
    // leave that line empty, which keeps the row height unchanged.
    var finalWithRecord: String = when (state) {
        ScoreboardUIState.FinalWithSave,
        ScoreboardUIState.FinalEarlyOrExtraInnings,
        ScoreboardUIState.FinalWithoutSave -> team.record ?: ""
        else -> ""
    }

    Row(
        modifier = Modifier.height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // Logo
        TeamImage(team.logoUrl)
        Spacer(Modifier.padding(5.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = team.name ?: "", // Miami Marlins
                style = MaterialTheme.typography.body2)
            Text(
                text = finalWithRecord, // Record, ex: 0-0
                style = MaterialTheme.typography.overline)
        }

        // weight(1f) makes the record take all remaining width, so TextAlign.End pins it to the
        // right edge of the row.
        if (record != "") {
            Text(
                text = "${record}",
                color = Color.DarkGray,
                fontSize = 11.sp,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Fixed 200dp block with the headshot first and the info column after it, used for the away or
 * pitcher side.
 */
@Composable
private fun LeftAlignedPlayerInfo(playerId: String,
                                  teamAndRole: String,
                                  name: String,
                                  hand: String,
                                  stat: String) {
    // The fixed width lets two blocks share a row with SpaceBetween while keeping long names
    // within their own half.
    Row(
        modifier = Modifier.width(200.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        PlayerImage(getPlayerHeadshotUrl(playerId))
        Spacer(Modifier.width(3.dp))
        PlayerInfoColumn(
            teamAndRole,
            name,
            hand,
            stat)
    }
}

/**
 * Draws one decision pitcher as a headshot, then a single line with a gray label followed by the
 * bold black name, and the stat line beneath.
 */
@Composable
private fun FinalPlayerInfo(playerId: String, type: PlayerResultsType, name: String, stat: String) {
    val boldGray: SpanStyle =
        SpanStyle(color = Color.DarkGray,
            fontSize = 11.sp)
    val boldBlack: SpanStyle =
        SpanStyle(color = Color.Black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold)

    // The label is the result type's displayName followed by a colon and a space, placed before
    // the name in the same Text.
    val finalLabel: String = "${type.displayName}: "

    Row(modifier = Modifier.width(200.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        PlayerImage(getPlayerHeadshotUrl(playerId))
        Spacer(Modifier.width(3.dp))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            val alignType: Modifier = Modifier.align(Alignment.Start)

            // buildAnnotatedString applies the gray style to the label and the bold black style to
            // the name, so both parts share one line and wrap together.
            Text(
                text = buildAnnotatedString {
                    withStyle(style = boldGray) {
                        append(finalLabel)
                    }
                    withStyle(style = boldBlack) {
                        append(name)
                    }
                })

            Text(
                text = stat,
                modifier = alignType,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * Mirror of LeftAlignedPlayerInfo for the home or batter side: text first, aligned to the end,
 * then the headshot at the right edge.
 */
@Composable
private fun RightAlignedPlayerInfo(playerId: String,
                                   teamAndRole: String,
                                   name: String,
                                   hand: String,
                                   stat: String) {
    Row(
        modifier = Modifier.width(200.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically) {

        PlayerInfoColumn(
            teamAndRole,
            name,
            hand,
            stat,
            alignEnd = true)
        Spacer(Modifier.width(3.dp))
        PlayerImage(getPlayerHeadshotUrl(playerId))
    }
}

/* ******************************************
* Shared Components
* *******************************************/
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TeamImage(imageUrl: String) {
    // Glide loads the logo from the URL into a 30dp square; it draws no accessible description.
    GlideImage(
        model = imageUrl,
        contentDescription = "",
        modifier = Modifier
            .width(30.dp)
            .height(30.dp)
    )
}

@Composable
fun PlayerImage(imageUrl: String) {
    // rememberGlidePainter keeps one painter across recompositions for the same URL, and the
    // player_thumb drawable stands in for the image in Compose previews.
    val painter = rememberGlidePainter(
        request = imageUrl,
        previewPlaceholder = R.drawable.player_thumb
    )
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .width(41.dp)
            .height(41.dp)
    )
}

/**
 * Draws the one-line status text on the left and the game flag text on the right.
 */
@Composable
fun GameStatusHeader(gameState: ScoreboardUIState, game: ScoreBoardGame?, modifier: Modifier = Modifier) {
    // With no game nothing is drawn, so callers can pass a nullable game straight through.
    if (game == null)
        return

    val textToDisplay: AnnotatedString = determineGameStatusTextToDisplayBasedOnGameState(game, gameState)

    Row(modifier = modifier
        .fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {

        // weight(1f, fill = false) lets the status text shrink and end in an ellipsis when space
        // runs out, without stretching when it is short, so the flag text keeps its room.
        Text(
            text = textToDisplay,
            color = gameState.titleColor(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption,
            modifier = modifier
                .padding(horizontal = 5.dp, vertical = 5.dp)
                .weight(1f, fill = false))

        // The flag text is blue except when it exactly equals "Watch Free on MiLB.TV", which is
        // drawn in grey600.
        var textColor: Color = blue500
        if (game.gameFlagDisplayText == "Watch Free on MiLB.TV") {
            textColor = grey600
        }

        Text(
            text = game.gameFlagDisplayText,
            textAlign = TextAlign.Right,
            color = textColor,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.caption,
            modifier = modifier
                .padding(horizontal = 5.dp, vertical = 5.dp))
    }
}

/**
 * Draws one text button per action for the state, spread evenly across the row, and reports taps
 * through onProductTouchEvent.
 */
@Composable
fun ProductButtonsSection(game: ScoreBoardGame,
                          gameStateUIModel: ScoreboardUIState,
                          onProductTouchEvent: (action: ScoreboardAction, position: Int) -> Unit,
                          modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically) {

        // The list and its order come from arrayOfProductButtonLabelsForGameState, which is called
        // on every recomposition of this row.
        val scoreboardActions = arrayOfProductButtonLabelsForGameState(gameStateUIModel, game)

        for ((
            position, action
        ) in scoreboardActions.withIndex()) {
            val productButtonText: String = action.displayName
            // position is the index within the list for this state, so the same action can report
            // different positions; Gameday is index 2 for a live game with video and audio but
            // index 0 for a final game without video.
            TextButton(
                onClick = {
                    onProductTouchEvent(action, position)
                }) {
                // Only the Tickets button gets the ticketGreen text color; the others use the
                // theme's button color.
                if (action == ScoreboardAction.Tickets) {
                    Text(productButtonText,
                        color = ticketGreen,
                        modifier = modifier.padding(0.dp))
                } else {
                    Text(productButtonText,
                        modifier = modifier.padding(0.dp))
                }
            }
        }
    }
}

/**
 * Builds the styled status text for each state, combining the formatted game time, inning labels,
 * delay or suspension words and any makeup date.
 */
fun determineGameStatusTextToDisplayBasedOnGameState(gameInfo: ScoreBoardGame?, gameState: ScoreboardUIState): AnnotatedString {
    // The live style only sets the live state's title color; the two gray styles are 12sp bold and
    // differ only in shade.
    val liveTextStyle: SpanStyle =
        SpanStyle(color = ScoreboardUIState.Live.titleColor())
    val boldGray: SpanStyle =
        SpanStyle(color = grey600,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold)
    val lightGray: SpanStyle =
        SpanStyle(color = grey500,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold)

    // This when has no else branch, so each ScoreboardUIState value must be listed here.
    return when (gameState) {
        ScoreboardUIState.PreviewWithProbablesDelayed -> {
            // Preview with delay shows the formatted game time followed by " Delayed" in the
            // default style.
            val builder = AnnotatedString.Builder("${formatGameTimeText(gameInfo)} Delayed")
            builder.toAnnotatedString()
        }
        ScoreboardUIState.PreviewWithNoProbables,
        ScoreboardUIState.PreviewWithProbables -> {
            val builder = AnnotatedString.Builder(formatGameTimeText(gameInfo))
            builder.toAnnotatedString()
        }
        ScoreboardUIState.LiveWarmup -> {
            // pushStyle without a later pop is enough here, because toAnnotatedString ends any
            // open style at the end of the text.
            val builder = AnnotatedString.Builder("")
            builder.pushStyle(liveTextStyle)
            builder.append(gameState.displayText())
            builder.toAnnotatedString()
        }
        ScoreboardUIState.MiscCancelled -> {
            val builder = AnnotatedString.Builder(gameState.displayText())
            builder.toAnnotatedString()
        }
        ScoreboardUIState.MiscGame2OfDoubleHeader -> {
            val builder = AnnotatedString.Builder(gameState.displayText())
            builder.toAnnotatedString()
        }
        ScoreboardUIState.MisPostponedWithNoMakeupDate -> {
            val builder = AnnotatedString.Builder("${formatGameTimeText(gameInfo)} Postponed")
            builder.toAnnotatedString()
        }
        ScoreboardUIState.MisPostponed -> {
            // A null or empty rescheduled date is shown as "TBD".
            val rescheduledDate: String = if (gameInfo?.reschueduledDate.isNullOrEmpty()) "TBD" else gameInfo?.reschueduledDate.orEmpty()

            val timeLabel: String = formatGameTimeText(gameInfo)
            val makeUpLabel: String = " Postponed "
            val makeUpDateText: String = "       MakeUp on: $rescheduledDate"
            
            // The time uses the default style, " Postponed " the bold gray style, and the makeup
            // date the light gray style; pop ends the bold gray span so the next push starts a
            // fresh style.
            val builder = AnnotatedString.Builder("")
            
            builder.append(timeLabel)
            builder.pushStyle(boldGray)
            builder.append(makeUpLabel)
            builder.pop()
            builder.pushStyle(lightGray)
            builder.append(makeUpDateText)
            
            builder.toAnnotatedString()
        }
        ScoreboardUIState.Live -> {
            val inningNumStateLabel: String = "${gameInfo?.currentInningInfo?.currentInningDisplayName ?: ""}"
            val inningStateInitialStateTwoChars: String = "${gameInfo?.currentInningInfo?.inningStateDisplayName ?: ""}"

            val builder = AnnotatedString.Builder("")
            builder.pushStyle(liveTextStyle)

            // Only the first three characters of the inning state are kept and the first one is
            // title-cased; for example, "bottom" becomes "Bot" and "middle" becomes "Mid", and
            // that prefix is followed by a space and the current inning label.
            var inningStateDisplayName: String? = inningStateInitialStateTwoChars.take(3)
            // Use `replaceFirstChar` to safely capitalize only the first character
            if (inningStateDisplayName != null) {
                inningStateDisplayName = inningStateDisplayName.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            builder.append("$inningStateDisplayName $inningNumStateLabel")
            builder.pop()
            builder.toAnnotatedString()
        }
        ScoreboardUIState.LiveWithDelay -> {
            val inningNumStateLabel: String = "${gameInfo?.currentInningInfo?.currentInningDisplayName ?: ""}"
            val inningStateInitialStateTwoChars: String = "${gameInfo?.currentInningInfo?.inningStateDisplayName ?: ""}"

            val builder = AnnotatedString.Builder("")
            builder.pushStyle(liveTextStyle)

            var inningStateDisplayName: String? = inningStateInitialStateTwoChars.take(3)
            // Use `replaceFirstChar` to safely capitalize only the first character
            if (inningStateDisplayName != null) {
                inningStateDisplayName = inningStateDisplayName.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            builder.append("$inningStateDisplayName $inningNumStateLabel")
            builder.pop()
            // " Delayed" goes in bold gray after the live-colored inning text, whose style was
            // popped first so the two colors do not mix.
            builder.pushStyle(boldGray)
            builder.append(" Delayed")
            builder.toAnnotatedString()
        }
        ScoreboardUIState.MiscSuspendedWithNoMakeupDate,
        ScoreboardUIState.MiscSuspendedWithMakeUpDate -> {
            val inningNumStateLabel:String = "${gameInfo?.currentInningInfo?.currentInningDisplayName ?: ""}"
            val inningStateInitialStateTwoChars:String = "${gameInfo?.currentInningInfo?.inningStateDisplayName ?: ""}"
            // Unlike the postponed branch there is no "TBD" fallback here; an empty date simply
            // drops the "To be completed on" part.
            val rescheduledDate: String = gameInfo?.reschueduledDate.orEmpty()

            val builder = AnnotatedString.Builder("")
            builder.pushStyle(liveTextStyle)

            var inningStateDisplayName: String? = inningStateInitialStateTwoChars.take(3)
            // Use `replaceFirstChar` to safely capitalize only the first character
            if (inningStateDisplayName != null) {
                inningStateDisplayName = inningStateDisplayName.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            builder.append("$inningStateDisplayName $inningNumStateLabel")
            builder.pop()

            builder.pushStyle(boldGray)
            builder.append(" - Suspended")
            builder.pop()

            // Both suspended states share this branch, so the makeup text depends only on whether
            // a rescheduled date is present, not on which suspended state was passed.
            if (rescheduledDate != "") {
                builder.pushStyle(lightGray)
                builder.append(" To be completed on: $rescheduledDate")
            }
            builder.toAnnotatedString()
        }
        ScoreboardUIState.FinalWithSave,
        ScoreboardUIState.FinalWithoutSave -> {
            val builder = AnnotatedString.Builder(gameState.displayText())
            builder.toAnnotatedString()
        }
        ScoreboardUIState.FinalEarlyOrExtraInnings -> {
            var inningsLabel: String

            // Innings played are counted as the line score entries of type ITEM.
            val circles = gameInfo?.lineScoreModels?.filter { it ->
                it.type == LineScoreModelType.ITEM }
            // The expected number of innings defaults to 9 when the game does not provide one.
            val standardNumberOfIns: Int = gameInfo?.expectedNumberOfInnings ?: 9
            val inningsCount = circles?.size

            // When the count equals the expected innings only the state text is shown; otherwise
            // the count is appended after a slash, so a 7-inning game expected to go 9 shows the
            // state text followed by "/7".
            inningsLabel = if (inningsCount == standardNumberOfIns) {
                "${gameState.displayText()}"
            } else {
                "${gameState.displayText()}/${inningsCount}"
            }

            val builder = AnnotatedString.Builder(inningsLabel)

            builder.toAnnotatedString()
        }
        ScoreboardUIState.Unknown -> {
            val builder = AnnotatedString.Builder("Unknown")
            builder.toAnnotatedString()
        }
    }
}

/**
 * Maps a game state to the ordered product actions shown as buttons.
 */
fun arrayOfProductButtonLabelsForGameState(stateUIModel: ScoreboardUIState, game: ScoreBoardGame): List<ScoreboardAction> {
    return when (stateUIModel) {
        ScoreboardUIState.MiscGame2OfDoubleHeader,
        ScoreboardUIState.PreviewWithProbablesDelayed,
        ScoreboardUIState.PreviewWithNoProbables,
        ScoreboardUIState.PreviewWithProbables -> {
            // Tickets is offered only for a game that is not a doubleheader, whose home team is
            // the selected team and which is publicFacing; otherwise only Preview is listed.
            if ((!game.isDoubleHeader) && game.isHomeTeamSelectedTeam && game.publicFacing) {
                listOf(
                    ScoreboardAction.Preview,
                    ScoreboardAction.Tickets
                )
            } else {
                listOf(
                    ScoreboardAction.Preview
                )
            }
        }
        ScoreboardUIState.LiveWarmup,
        ScoreboardUIState.Live,
        ScoreboardUIState.LiveWithDelay,
        ScoreboardUIState.MiscSuspendedWithNoMakeupDate,
        ScoreboardUIState.MiscSuspendedWithMakeUpDate -> {

            // Live-type states build the list in a fixed order: MilbTv if the game has video,
            // Audio if it has audio, and Gameday in every case.
            val actionSet = mutableListOf<ScoreboardAction>()

            game.apply {
                if (hasVideo) {
                    actionSet.add(ScoreboardAction.MilbTv)
                }
                if (hasAudio) {
                    actionSet.add(ScoreboardAction.Audio)
                }
                actionSet.add(ScoreboardAction.Gameday)
            }

            // The explicit return leaves the whole function with the mutable list instead of
            // yielding it as the when branch value.
            return actionSet
        }
        ScoreboardUIState.MiscCancelled,
        ScoreboardUIState.MisPostponedWithNoMakeupDate,
        ScoreboardUIState.MisPostponed,
        ScoreboardUIState.FinalWithSave,
        ScoreboardUIState.FinalEarlyOrExtraInnings,
        ScoreboardUIState.FinalWithoutSave -> {
            // Cancelled, postponed and final games get Gameday and Box, with MilbTv in front when
            // video exists.
            if (game.hasVideo) {
                listOf(
                    ScoreboardAction.MilbTv,
                    ScoreboardAction.Gameday,
                    ScoreboardAction.Box
                )
            } else {
                listOf(
                    ScoreboardAction.Gameday,
                    ScoreboardAction.Box
                )
            }
        }
        // An unknown state still gets a single MilbTv button.
        ScoreboardUIState.Unknown ->
            listOf(
                ScoreboardAction.MilbTv
            )
        else -> { throw IllegalStateException("Could not initiate the product buttons section w/ given state") }
    }
}

/**
 * Builds the headshot image URL by inserting the player id as a path segment of a fixed
 * image-service address; callers pass the id already converted to a string.
 */
fun getPlayerHeadshotUrl(playerId: String): String {
    return "https://images.example/photos/image/upload/ar_1:1,w_200,c_pad,d_headshot_silo_generic.png,b_auto:border/r_max,f_png/q_auto/v1/people/$playerId/headshot/83/current"
}
