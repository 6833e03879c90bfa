/*
 * Places games that count as priority exhibitions ahead of the rest; two games of the same kind
 * compare equal, so a stable sort keeps their relative order.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game

/**
 * Sorts priority exhibition games first
 */
class ExhibitionGameComparator {
    companion object : Comparator<Game> {
        override fun compare(game1: Game, game2: Game): Int {
            return when {
                game1.isPriorityExhibitionGame() && !game2.isPriorityExhibitionGame() -> -1
                !game1.isPriorityExhibitionGame() && game2.isPriorityExhibitionGame() -> 1
                else -> 0
            }
        }
    }
}
