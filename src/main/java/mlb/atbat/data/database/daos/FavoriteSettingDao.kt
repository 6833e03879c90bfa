/*
 * Stores favorite teams with a priority, read either once or as a live stream.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import mlb.atbat.data.database.entities.FavoriteSetting

@Dao
abstract class FavoriteSettingDao : BaseDao<FavoriteSetting> {

    /**
     * Emits again whenever tblFavoriteSettings changes, lowest priority first, with ties in no
     * fixed order.
     */
    @Query("SELECT * FROM tblFavoriteSettings ORDER BY priority ASC")
    abstract fun getFavoritesFlow(): Flow<List<FavoriteSetting>>

    /**
     * Unlike the flow, this snapshot is unordered.
     */
    @Query("SELECT * FROM tblFavoriteSettings")
    abstract fun getFavorites(): List<FavoriteSetting>

    @Query("DELETE FROM tblFavoriteSettings")
    abstract fun truncateFavorites()

}
