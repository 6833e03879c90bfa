/*
 * Records which game keys are present in tblEpgServiceTrackedGames, and empties that table.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.EpgServiceGameCache

@Dao
abstract class EpgServiceGamesDao : BaseDao<EpgServiceGameCache> {

    /**
     * gamePk is the table's primary key, so the count is 0 or 1, which maps to false or true.
     */
    @Query("SELECT count(*) > 0 FROM tblEpgServiceTrackedGames WHERE gamePk = :gamePk")
    abstract fun hasGame(gamePk: Int): Boolean

    /**
     * Removes every row, not just one game.
     */
    @Query("DELETE FROM tblEpgServiceTrackedGames")
    abstract fun clear()

}
