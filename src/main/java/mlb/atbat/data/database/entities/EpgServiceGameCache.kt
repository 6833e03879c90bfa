/*
 * Room entity whose only column, gamePk, marks a game as present for EpgServiceGamesDao.hasGame.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tblEpgServiceTrackedGames")
class EpgServiceGameCache(
    @PrimaryKey val gamePk: Int
)
