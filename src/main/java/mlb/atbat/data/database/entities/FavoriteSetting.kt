/*
 * Room entity for a favorite team. teamId is the primary key, so each team has at most one row,
 * and priority orders getFavoritesFlow.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tblFavoriteSettings")
data class FavoriteSetting(
    @PrimaryKey val teamId: Int,
    var priority: Int = 0
)
