/*
 * Loads ScheduleDay lists for several Joda date intervals at once; includeMiLB is nullable and
 * defaults to false.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.ScheduleDay
import org.joda.time.Interval

interface CalendarScheduleRepository {
    suspend fun getScheduleForDateRanges(dateRanges: List<Interval>,
                                         includeMiLB: Boolean? = false): List<ScheduleDay>
}
