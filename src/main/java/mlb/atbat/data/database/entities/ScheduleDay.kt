/*
 * Room entity recording one day's game count and last update time, keyed by the day's millisecond
 * timestamp.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schedule_day_table")
data class ScheduleDay(
    @PrimaryKey(autoGenerate = true) val dateInMs: Long,
    val totalGames: Int,
    val lastUpdated: Long
)
