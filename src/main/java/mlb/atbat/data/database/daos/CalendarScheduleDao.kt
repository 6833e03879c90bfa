/*
 * Fetches cached schedule days whose dayKey lies in a given range.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import mlb.atbat.data.database.entities.ScheduleDay

@Dao
abstract class CalendarScheduleDao : BaseDao<ScheduleDay> {

    /**
     * Both bounds are inclusive. If firstDay exceeds lastDay no rows match, and rows come back in
     * no guaranteed order.
     */
    @Query("SELECT * FROM tblScheduleDay WHERE dayKey >= :firstDay AND dayKey <= :lastDay")
    abstract suspend fun getDaysInRange(firstDay: Long, lastDay: Long): List<ScheduleDay>

}
