/*
 * Reads and clears followed-player settings, as a one-time list or as a flow.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import mlb.atbat.data.database.entities.FollowedPlayersSetting

@Dao
abstract class FollowedPlayersSettingDao : BaseDao<FollowedPlayersSetting> {

    /**
     * Blocking snapshot with the same query as getFollowedFlow, in no fixed order.
     */
    @Query("SELECT * FROM tblFollowedSettings")
    abstract fun getFollowed(): List<FollowedPlayersSetting>

    /**
     * Emits the current list, and again after each change to tblFollowedSettings.
     */
    @Query("SELECT * FROM tblFollowedSettings")
    abstract fun getFollowedFlow(): Flow<List<FollowedPlayersSetting>>

    /**
     * Deletes every followed entry.
     */
    @Query("DELETE FROM tblFollowedSettings")
    abstract fun truncateFollowed()

}
