/*
 * Checks sortWhenExhibitionGamesAreIncluded on four games: a game whose home team is a favourite,
 * an exhibition game, and two regular-season games at different times.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameType
import mlb.atbat.domain.model.Team
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scoreboard order when minor-league and exhibition games are included. */
class ExhibitionSortTest {

    private val start = DateTime.parse("2031-03-01T18:05:00Z")

    @Test
    fun favoritesFirstThenExhibitionGamesThenTheRestByStartTime() {
        val later = Game(gamePk = 1, gameType = GameType.REGULAR_SEASON, date = start.plusHours(2))
        val earlier = Game(gamePk = 2, gameType = GameType.REGULAR_SEASON, date = start)
        val exhibition = Game(gamePk = 3, gameType = GameType.EXHIBITION, date = start.plusHours(3))
        val favorite = Game(gamePk = 4, gameType = GameType.REGULAR_SEASON, date = start.plusHours(4), homeTeam = Team(id = 147, favoritePriority = 1))

        val sorted = listOf(later, earlier, exhibition, favorite).sortWhenExhibitionGamesAreIncluded()

        // Input pks 1, 2, 3, 4 come out as 4, 3, 2, 1. The favourite's game leads although it
        // starts last, the exhibition game follows although it starts third, and the rest run 2
        // then 1 by start time.
        assertEquals(listOf(4, 3, 2, 1), sorted.map { it.gamePk })
    }
}
