/*
 * Orders games by the lower favoritePriority of their two teams, so a game involving a favored
 * team sorts ahead.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.Team

class ScoreboardComparator {
    companion object : Comparator<Game> {
        override fun compare(first: Game, second: Game): Int {
            val higherPriority1 = findHigherPriorityTeamForGame(first);
            val higherPriority2 = findHigherPriorityTeamForGame(second);

            return when {
                // Equal minima return 0, leaving comparators chained after this one, as in
                // sortWhenExhibitionGamesAreIncluded, to decide.
                higherPriority1 < higherPriority2 -> -1;
                higherPriority1 > higherPriority2 -> 1;
                else -> 0
            }

        }

        /**
         * A missing team counts as Team.NO_PRIORITY before the minimum is taken.
         */
        private fun findHigherPriorityTeamForGame(game: Game): Int {
            val awayPriority = game.awayTeam?.favoritePriority ?: Team.NO_PRIORITY
            val homePriority = game.homeTeam?.favoritePriority ?: Team.NO_PRIORITY
            return minOf(awayPriority, homePriority)
        }
    }
}
