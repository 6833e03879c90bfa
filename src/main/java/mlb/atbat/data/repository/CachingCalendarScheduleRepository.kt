/*
 * Returns calendar schedule days for a list of date intervals, serving each interval from the
 * local database when possible and otherwise fetching it remotely. Each interval passes through
 * databaseOrFetch. On a cache miss, fetchDateRange stores the fetched rows in the database before
 * returning them. The results are then merged, mapped to domain ScheduleDay values, deduplicated
 * and sorted by date.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.withContext
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.CalendarScheduleDataSource
import mlb.atbat.domain.model.ScheduleDay
import mlb.atbat.domain.repository.CalendarScheduleRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber
import mlb.atbat.data.database.entities.ScheduleDay as DbScheduleDay

internal class CachingCalendarScheduleRepository(
  val databaseSource: AtBatDatabase,
  val calendarScheduleDataSource: CalendarScheduleDataSource,
  val dateTimeRepository: DateTimeRepository,
) : CalendarScheduleRepository {

  override suspend fun getScheduleForDateRanges(
    dateRanges: List<Interval>,
    includeMiLB: Boolean?,
  ): List<ScheduleDay> = dateRanges.asFlow().map { databaseOrFetch(it, includeMiLB) }.onEmpty {
    // An empty dateRanges list gives an empty flow, and reduce throws on an empty flow, so this
    // emits an empty list for reduce to return.
    Timber.e(runtimeException("No scheduled games found within date ranges: $dateRanges"))
    emit(listOf())
  }.reduce { acc, list ->
    acc + list
  }.map {
    ScheduleDay(it.totalGames, DateTime(it.dateInMs))
  }.distinct().sortedBy { it.date }.toList()

  private suspend fun databaseOrFetch(
    interval: Interval,
    includeMiLB: Boolean? = false,
  ): List<DbScheduleDay> = withContext(Dispatchers.IO) {
    val inDb = databaseSource.calendarScheduleDao().getDaysInRange(
      interval.start.millis,
      interval.end.millis,
    )

    // One stale day invalidates the whole interval: a day last updated 3,600,001 ms before now
    // exceeds the limit and forces a refetch of every day in the interval.
    fun isCacheInvalid() = inDb.any { day ->
      dateTimeRepository.now().millis - day.lastUpdated > CACHE_TIME_LIMIT
    }

    if (inDb.isNullOrEmpty() || isCacheInvalid()) {
      return@withContext fetchDateRange(interval, includeMiLB)
    }

    return@withContext inDb
  }

  private suspend fun fetchDateRange(
    dateRange: Interval,
    includeMiLB: Boolean? = false,
  ): List<DbScheduleDay> {
    val data = calendarScheduleDataSource.fetchData(dateRange, includeMiLB)

    withContext(Dispatchers.IO) {
      // Rows are stored before returning, so the next call for this interval can be served from
      // the database.
      databaseSource.calendarScheduleDao().insertAll(data)
    }

    return data
  }

  companion object {
    // 1 hour
    private const val CACHE_TIME_LIMIT = 3600000
    private const val CACHE_TIME_LIMIT_DEBUG = 10_000
  }
}
