/*
 * Caches ability rows in tblAbilities, replacing the whole table on each refresh and reading back
 * only one user's rows.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import mlb.atbat.data.database.entities.AbilityCache

@Dao
abstract class AbilitiesDao : BaseDao<AbilityCache> {

    /**
     * Runs as one transaction, so the delete, the timestamping and the insert commit or roll back
     * together. An empty list leaves the table empty, and the caller's own objects get their time
     * overwritten.
     */
    @Transaction
    open fun updateAbilities(abilityList: List<AbilityCache>) {
        truncateAbilities()
        abilityList.forEach { it.time = System.currentTimeMillis() }
        insertList(abilityList)
    }

    @Query("SELECT * FROM tblAbilities WHERE userId = :userId")
    abstract suspend fun getAbilities(userId: String): List<AbilityCache>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertList(abilityList: List<AbilityCache>)

    @Query("DELETE FROM tblAbilities")
    abstract fun truncateAbilities()

}
