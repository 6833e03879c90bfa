/*
 * Reads the cached feed rows for one game as seen by one user.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.EpgServiceFeedCache

@Dao
abstract class EpgServiceFeedsDao : BaseDao<EpgServiceFeedCache> {

    /**
     * Both gamePk and userId must match. This is a blocking call with an unordered result, and it
     * gives an empty list when nothing is cached.
     */
    @Query("SELECT * FROM tblEpgServiceFeeds WHERE gamePk = :gamePk AND userId = :userId")
    abstract fun getFeeds(gamePk: Int, userId: String): List<EpgServiceFeedCache>

}
