/*
 * Loads the cached pre-game and post-game show row for one game.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.EpgServicePrePostShowsCache

@Dao
abstract class EpgServicePrePostShowsDao : BaseDao<EpgServicePrePostShowsCache> {

    /**
     * gamePk is the primary key, so at most one row matches; returns null when the game is not
     * cached.
     */
    @Query("SELECT * FROM tblEpgServicePrePostShows WHERE gamePk = :gamePk")
    abstract fun getShows(gamePk: Int): EpgServicePrePostShowsCache?

}
