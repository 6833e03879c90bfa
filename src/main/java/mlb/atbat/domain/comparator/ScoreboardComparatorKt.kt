/*
 * Sorts scoreboard games by team priority, then priority exhibitions, then live games, then
 * pregame before final, then date; a second stable pass moves final games to the end.
 */
@file:JvmName("ScoreboardComparatorKt")

package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game

fun List<Game>.sortWhenExhibitionGamesAreIncluded(): List<Game> {
    val priorityComparator = ScoreboardComparator.thenComparing(ExhibitionGameComparator)

    val notCompletedGamesComparator = Comparator<Game> { o1, o2 ->
        var result = priorityComparator.compare(o1, o2)
        if (result == 0) {
            result = when {
                o1.isLive && !o2.isLive -> -1
                !o1.isLive && o2.isLive -> 1
                else -> 0
            }
        }

        if (result == 0) {
            result = when {
                // Only pregame-versus-final pairs are ordered here; every other pair of states
                // stays tied and falls through to the date.
                o1.isPregame && o2.isFinal -> -1
                o1.isFinal && o2.isPregame -> 1
                else -> 0
            }
        }
        result
    }


    val notCompletedGamesAtTopComparator = Comparator<Game> { g1, g2 ->

        val compare = notCompletedGamesComparator.compare(g1, g2)

        if (compare == 0) {
            g1.date.toDate().compareTo(g2.date.toDate())
        } else
            compare
    }


    // The second sortedWith is stable, so within both the non-final and the final groups the order
    // from the first sort is kept.
    return this.sortedWith(notCompletedGamesAtTopComparator).sortedWith(FinalGameStateComparator)
}
