/*
 * Reads one cached config row by its name, either whole or as single rate or timestamp columns.
 * configName is the primary key, so each query matches at most one row.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.AppConfigCache

@Dao
abstract class AppConfigsDao : BaseDao<AppConfigCache> {

    /**
     * Suspends and returns null when no row has this name.
     */
    @Query("SELECT * FROM tblAppConfigData WHERE configName = :configName")
    abstract suspend fun getConfig(configName: String): AppConfigCache?

    @Query("SELECT refreshRate FROM tblAppConfigData WHERE configName = :configName")
    abstract fun getRefreshRate(configName: String): Long

    /**
     * Like the other scalar readers here, this is not a suspend function and blocks the calling
     * thread.
     */
    @Query("SELECT lastUpdated FROM tblAppConfigData WHERE configName = :configName")
    abstract fun getLastUpdatedTime(configName: String): Long

    @Query("SELECT lastValidated FROM tblAppConfigData WHERE configName = :configName")
    abstract fun getLastValidatedTime(configName: String): Long

}
