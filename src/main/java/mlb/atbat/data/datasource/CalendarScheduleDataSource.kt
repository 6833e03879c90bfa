/*
 * Fetches per-day game counts for every month the interval touches and maps them into ScheduleDay
 * rows stamped with the fetch time. When minor-league data is requested, it makes a second API
 * call and adds those counts onto the matching MLB days.
 */
package mlb.atbat.data.datasource

import mlb.atbat.data.database.entities.ScheduleDay
import mlb.atbat.data.model.ScheduleSportsDataApiResponse
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.repository.DateTimeRepository
import org.joda.time.Interval
import org.koin.core.annotation.Factory

@Factory
class CalendarScheduleDataSource(
    private val statsApi: Lazy<SportsDataApi>,
    private val dateTimeRepository: DateTimeRepository
) :
    ApiDataSource<ScheduleDay, Interval> {

    override suspend fun fetchData(requestValue: Interval, includeMiLB: Boolean?): List<ScheduleDay> {
        // Widens the interval to whole months: the start snaps to the 1st and the end to the last
        // day of its month, so Mar 14–Apr 3 is requested as 03/01 through 04/30.
        val start = requestValue.start.dayOfMonth().withMinimumValue().toString(DATE_TIME_FORMAT)
        val end = requestValue.end.dayOfMonth().withMaximumValue().toString(DATE_TIME_FORMAT)

        // The current zone id from DateTimeRepository is sent as the request's time zone.
        val zoneId = dateTimeRepository.now().zone.id
        val response = statsApi.value.getDaysInRange(
            start, end,
            timeZone = zoneId
        )
        // Only an explicit true merges minor-league data; null and false both return MLB counts
        // alone.
        if (includeMiLB == true) {
            val startMiLB = requestValue.start.dayOfMonth().withMinimumValue().toString(DATE_TIME_FORMAT)
            val endMiLB = requestValue.end.dayOfMonth().withMaximumValue().toString(DATE_TIME_FORMAT)

            val zoneIdMiLB = dateTimeRepository.now().zone.id
            val responseMiLB = statsApi.value.getDaysInRangeMiLB(
                startMiLB, endMiLB,
                timeZone = zoneIdMiLB
            )

            // Add the MiLB game counts to the matching MLB days
            val responseMiLBZipped = responseMiLB.body()?.dates?.associateBy { it.date }
            // The two responses are matched on date while iterating MLB days only, so
            // minor-league-only dates are dropped and unmatched MLB days keep their own count; 5
            // MLB plus 3 MiLB games on one date gives 8.
            val zipped = response.body()?.dates?.map { scheduleDay ->
                responseMiLBZipped?.get(scheduleDay.date)
                    ?.run { scheduleDay.copy(totalGames = scheduleDay.totalGames + this.totalGames) }
                    ?: scheduleDay
            }

            return zipped?.map {
                ScheduleDay(
                    it.date.millis,
                    it.totalGames,
                    dateTimeRepository.now().millis
                )
            }
                ?: listOf()
        }

        // A missing body or date list yields an empty list rather than an error.
        return response.body()?.dates?.map {
            ScheduleDay(
                it.date.millis,
                it.totalGames,
                dateTimeRepository.now().millis
            )
        } ?: listOf()
    }

    companion object {
        private const val DATE_TIME_FORMAT = "MM/dd/YYYY"
    }
}
