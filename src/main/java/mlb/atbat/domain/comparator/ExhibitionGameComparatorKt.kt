@file:JvmName("ExhibitionGameComparatorKt")

package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameType

/**
 * Every exhibition game counts as priority. A missing team never matches league 590.
 */
fun Game.isPriorityExhibitionGame() = isExhibitionGame()

// A game counts as exhibition if either team is in league 590 or its type is EXHIBITION
fun Game.isExhibitionGame() = awayTeam?.leagueId == 590 || homeTeam?.leagueId == 590 || gameType == GameType.EXHIBITION
