/*
 * Loads the cached status codes for one pair of game and user.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.EpgServiceStatusCodesCache

@Dao
abstract class EpgServiceStatusCodesDao : BaseDao<EpgServiceStatusCodesCache> {

    /**
     * Returns null when no row matches; when several rows match, only the first row the cursor
     * yields is returned.
     */
    @Query("SELECT * FROM tblEpgServiceStatusCodes WHERE gamePk = :gamePk AND userId = :userId")
    abstract fun getStatus(gamePk: Int, userId: String): EpgServiceStatusCodesCache?

}
