/*
 * Builds spoken content descriptions for scoreboard game cards and inning cells, and sets them as
 * contentDescription on a ConstraintLayout through data-binding adapters. The game adapter hands
 * off to buildContentDescription, which picks one sentence by game state (final, live, pregame or
 * postponed) and then appends alert, media-status and free-game text. Team names always pass
 * through getTeamContentDescription, which marks a top favorite. The Spanish wording is picked by
 * reading the default locale's language at each call, and hideScores keeps scores and alerts out
 * of the text.
 */
package mlb.atbat.util

import android.content.Context
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import mlb.atbat.base.R
import mlb.atbat.domain.model.FinalState
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameAlert
import mlb.atbat.domain.model.GameState
import mlb.atbat.domain.model.InningState
import mlb.atbat.domain.model.LiveState
import mlb.atbat.domain.model.Team
import mlb.atbat.viewmodel.InningUiModel

/**
 * requireAll = false lets a layout bind any subset of these attributes.
 */
@BindingAdapter(
  value = ["gameStateContentDescription", "inningLabel", "gameStartTime", "gameAlert", "isFreeGame", "hideScores"],
  requireAll = false
)
internal fun ConstraintLayout.gameStateContentDescription(
  game: Game?,
  inningLabel: String? = "",
  startTime: String? = "",
  gameAlert: GameAlert? = null,
  isFreeGame: Boolean = false,
  hideScores: Boolean = false
) {
  // A null game leaves whatever contentDescription the view already had.
  if (game != null) {
    contentDescription = game.buildContentDescription(
        resources = context.resources,
        inningLabel = inningLabel,
        startTime = startTime,
        gameAlert = gameAlert,
        isFreeGame = isFreeGame,
        hideScores = hideScores)
  }
}

@BindingAdapter("inningContentDescription")
internal fun ConstraintLayout.inningContentDescription(inning: InningUiModel) {
  // The state word comes from InningState's toString in lower case, and it is added only for the
  // current inning of a game that is not final.
  val inningTracker = if(inning.isCurrentInning && !inning.isFinal) inning.inningState.toString().lowercase() else ""
  val inningNumberTracker = String.format(context.getString(R.string.accessibility_inning), inning.inningNumber)
  var trackerGroup = inningTracker + inningNumberTracker

  val awayScoreTracker = context.getRunsStringForTeam(
      inning.awayTeamName ?: "away team",
      inning.awayScoreInt
  )
  val homeScoreTracker =
      context.getRunsStringForTeam(inning.homeTeamName ?: "home team", inning.homeScoreInt)

  // For the current inning, TOP and MID add only the away runs, UNKNOWN adds nothing, and every
  // other state adds away runs and then home runs.
  if (inning.isCurrentInning) {
    when (inning.inningState) {
      InningState.TOP,
      InningState.MID -> trackerGroup += awayScoreTracker

      InningState.UNKNOWN -> {
        // no-op, details unavailable
      }
      else -> trackerGroup += awayScoreTracker + homeScoreTracker
    }
  } else {
    // Innings that are not current add both teams' runs unless their state is UNKNOWN.
    when (inning.inningState) {
      InningState.UNKNOWN -> {
        // no-op, details unavailable
      }
      else -> trackerGroup += awayScoreTracker + homeScoreTracker
    }
  }

  contentDescription = trackerGroup
}

/**
 * The singular string is used only when runs is exactly 1, so 0 runs and 2 runs both use the
 * plural format, which takes the team name and then the count.
 */
internal fun Context.getRunsStringForTeam(team: String, runs: Int): String {
  return String.format(
      if (runs == 1) getString(R.string.accessibility_team_score)
      else getString(R.string.accessibility_plural_team_score),
      team,
      runs
  )
}

internal fun Game.buildContentDescription(
  resources: Resources,
  inningLabel: String? = "",
  startTime: String? = "",
  gameAlert: GameAlert? = null,
  isFreeGame: Boolean = false,
  hideScores: Boolean = false
): String {
  // The checks run in order and the first true one wins, so a game flagged both final and live is
  // described as final. A game with none of these flags gets empty state text.
  val stateDescription = when {
    isFinal -> finalStateContentDescription(resources, hideScores)
    isLive -> liveStateContentDescription(inningLabel, resources, hideScores)
    isPregame -> pregameStateContentDescription(resources, startTime.orEmpty())
    isPostponed -> postponedContentDescription(resources)
    else -> ""
  }
  // The alert is dropped when scores are hidden. A resource id of 0 counts as "no alert" and is
  // never passed to getString.
  val gameAlertDescription = gameAlert?.takeUnless {
    hideScores
  }?.let {
    if (it.stringResourceId == 0) ""
    else resources.getString(it.stringResourceId).orEmpty()
  }.orEmpty()
  val videoStatus = mediaState(this.status, resources)
  val freeGameDescription = if (isFreeGame) resources.getString(R.string.free_game_of_the_day) else ""

  // The parts are joined with single spaces, so an empty part still leaves its separating space in
  // place.
  return "$stateDescription $gameAlertDescription $videoStatus $freeGameDescription"
}

internal fun Game.postponedContentDescription(resources: Resources): String =
    resources.getString(
        R.string.accessibility_game_postponed,
        getTeamContentDescription(resources, awayTeam),
        getTeamContentDescription(resources, homeTeam)
    )

private fun Game.pregameStateContentDescription(
  resources: Resources,
  startTime: String
): String {
  val awayTeamText = getTeamContentDescription(resources, awayTeam)
  val homeTeamText = getTeamContentDescription(resources, homeTeam)
  val vsString = resources.getString(R.string.versus)
  val startingAt = resources.getString(R.string.pregame_time)

  // Spanish text starts with the spanish_pregame prefix and has no comma before the start-time
  // phrase.
  return if (Locale.getDefault().language == "es") {
    val spanishPregame = resources.getString(R.string.spanish_pregame)
    "$spanishPregame $awayTeamText $vsString $homeTeamText" +
        " $startingAt $startTime."
  } else {
    "$awayTeamText $vsString $homeTeamText" +
        ", $startingAt $startTime."
  }
}

/**
 * A null team is read as "team". Only a non-null team with isTopFavorite is wrapped in the
 * favorite-team format.
 */
internal fun getTeamContentDescription(resources: Resources, team: Team?): String {
  val teamName = team?.commonName ?: "team"
  return if (team != null && team.isTopFavorite) {
    resources.getString(R.string.content_description_favorite_team, teamName)
  } else {
    teamName
  }
}

private fun Game.liveStateContentDescription(
  inningLabel: String?,
  resources: Resources,
  hideScores: Boolean
): String {
  val awayTeamName = getTeamContentDescription(resources, awayTeam)
  val homeTeamName = getTeamContentDescription(resources, homeTeam)
  val versusString = resources.getString(R.string.versus)
  // An explicit inning label wins. Otherwise the text is built from the linescore (see
  // orInningStateFromGame).
  val inningState = inningLabel.orInningStateFromGame(this)
  // A tie picks the away team here, but the tie branches below use only maxScore. For example,
  // home 3 and away 5 gives the away name, maxScore 5 and minScore 3.
  val winningTeamName = if (_homeScore > _awayScore) homeTeamName else awayTeamName
  val maxScore = max(_homeScore, _awayScore)
  val minScore = min(_homeScore, _awayScore)
  val winning = resources.getString(R.string.winning)
  val tied = resources.getString(R.string.tied)

  // A suspended game is spotted by comparing its status resource id with status_suspended, and it
  // takes this branch before any locale or tie check.
  return if(status.statusResourceId != null && status.statusResourceId == R.string.status_suspended) {
      if(hideScores) {
        resources.getString(R.string.accessibility_game_suspended_hide_scores, awayTeamName, homeTeamName)
      } else {
        resources.getString(R.string.accessibility_game_suspended, awayTeamName, homeTeamName, winningTeamName, maxScore, minScore)
      }
  } else {
    // hideScores is checked first so no score can leak. After that the Spanish tie, the Spanish
    // lead, the English tie and the English lead are checked in that order.
    when {
      hideScores -> "$awayTeamName $versusString $homeTeamName."
      Locale.getDefault().language == "es" && _homeScore == _awayScore -> "$awayTeamName $versusString $homeTeamName, $inningState $tied. at $maxScore"
      Locale.getDefault().language == "es" -> "$awayTeamName $versusString $homeTeamName. $inningState $winningTeamName $maxScore $minScore"
      _homeScore == _awayScore -> "$awayTeamName $versusString $homeTeamName. $inningState. $tied at $maxScore."
      else -> "$awayTeamName $versusString $homeTeamName. $inningState $winningTeamName $winning $maxScore $minScore"
    }
  }

}

private fun Game.finalStateContentDescription(
  resources: Resources,
  hideScores: Boolean
): String {
  val awayTeamName = getTeamContentDescription(resources, awayTeam)
  val homeTeamName = getTeamContentDescription(resources, homeTeam)
  val versusString = resources.getString(R.string.versus)
  val finalString = resources.getString(R.string.status_final)
  val won = resources.getString(R.string.won)
  val winner = resources.getString(R.string.winner)
  val winningTeamName = if (_homeScore > _awayScore) homeTeamName else awayTeamName
  val maxScore = max(_homeScore, _awayScore)
  val minScore = min(_homeScore, _awayScore)
  // Final text always names the leader with max and min scores. Spanish puts the winner word
  // before the team, and English puts the won word after it.
  return when {
    hideScores -> {
      "$awayTeamName $versusString $homeTeamName $finalString."
    }
    Locale.getDefault().language == "es" -> {
      String.format(("$awayTeamName $versusString $homeTeamName $finalString ${appendedInnings(
          this, resources, R.string.innings_es)} $winner $winningTeamName $maxScore to $minScore."))
    }
    else -> String.format(("$awayTeamName $versusString $homeTeamName $finalString ${appendedInnings(
        this, resources, R.string.innings)} $winningTeamName $won $maxScore to $minScore."))

  }
}

/**
 * The inning count is the highest inning num in the linescore, and it is added only when it is not
 * 9. For example, 11 innings formats the innings string with 11, while a null linescore or an
 * empty innings list gives "".
 */
private fun appendedInnings(game: Game, resources: Resources, resourceId: Int): String {
  val innings = game.linescore?.innings?.maxOfOrNull { it.num }
  return if (innings != null && innings != 9) resources.getString(resourceId, innings) else ""
}

/**
 * Live games are announced as live and final games as archive available. All other states add
 * nothing.
 */
private fun mediaState(status: GameState, resources: Resources): String {
  return if (status is LiveState) {
    resources.getString(R.string.game_is_live)
  } else if (status is FinalState) {
    resources.getString(R.string.archive_game_available)
  } else {
    ""
  }
}

/**
 * A null or blank label falls back to the linescore state value, lowercased and then capitalized,
 * followed by the current inning, so a value "bottom" in inning 7 reads "Bottom 7". The result is
 * empty when there is no linescore or no currentInning.
 */
private fun String?.orInningStateFromGame(game: Game): String =
  if (isNullOrBlank()) {
    game.linescore?.takeIf { it.currentInning != null }?.let { linescore ->
      "${linescore.inningState.value.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())} ${linescore.currentInning}"
    }.orEmpty()
  } else {
    this
  }
