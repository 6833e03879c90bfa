/*
 * Turns one schedule lookup over several intervals into the local dates that have games.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.CalendarScheduleRepository
import org.joda.time.Interval
import org.joda.time.LocalDate

class LocalDatesWithGamesInRange(
    val calendarScheduleRepository: CalendarScheduleRepository
) {
    /**
     * includeMiLB goes through unchanged, null included; days with zero totalGames are dropped and
     * order follows the repository result.
     */
    suspend fun run(ranges: List<Interval>, includeMiLB: Boolean? = false): List<LocalDate> {
        return calendarScheduleRepository.getScheduleForDateRanges(ranges, includeMiLB)
            .filter { day ->
                day.totalGames > 0
            }
            .map { day ->
                day.date.toLocalDate()
            }
    }
}
