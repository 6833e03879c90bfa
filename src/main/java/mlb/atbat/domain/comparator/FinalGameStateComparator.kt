/*
 * Sinks games whose isFinal is true below all others; games in the same state compare equal, so a
 * stable sort keeps their order.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game

class FinalGameStateComparator {
    companion object : Comparator<Game> {

        /**
         * Moves final games to the end.
         */
        override fun compare(game1: Game, game2: Game): Int {
            return when {
                !game1.isFinal && game2.isFinal -> -1
                game1.isFinal && !game2.isFinal -> 1
                else -> 0
            }
        }
    }
}
