/*
 * Declares suspending reads of a game and its plays by gamePk; the time code for plays defaults to
 * null.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.Play

import org.joda.time.DateTime

interface SingleGameRepository {
    suspend fun getGame(gamePk: String, timeCode: DateTime): Game
    suspend fun getPlays(gamePk: String, timeCode: DateTime? = null): List<Play>
}
