package mlb.atbat.data.usecase

import mlb.atbat.data.model.CalendarDayType
import mlb.atbat.data.model.DatePickerCalendarDayHolder
import mlb.atbat.data.model.DatePickerCalendarMonthHolder
import mlb.atbat.domain.model.ScheduleDay
import mlb.atbat.domain.repository.CalendarScheduleRepository
import mlb.atbat.util.Resource
import org.joda.time.DateTime
import org.joda.time.Interval

class ScoreboardCalendarScheduleByDateRange(
    private val calendarScheduleRepository: CalendarScheduleRepository,
) {

    /**
     * Get details about each day with a game within the given date range
     *
     * @param dateRanges within which the caller needs game days
     *
     * @return details about the course of one day
     * */
    suspend fun getDaysInRanges(dateRanges: List<Interval>): Resource<List<ScheduleDay>> {
        // Repository failures come back as Resource.error instead of being thrown.
        return try {
            Resource.success(calendarScheduleRepository.getScheduleForDateRanges(dateRanges))
        } catch (e: Exception) {
            Resource.error(e)
        }
    }

    /**
     * Get schedule data formatted for use in the date picker from the schedule day repository
     *
     * @param dateRanges: list of date ranges to return
     * @param includeMiLB: should minor league baseball schedules be included in the baseball-wide result
     */
    suspend fun getDatePickerMonthsList(
        dateRanges: List<Interval>,
        includeMiLB: Boolean? = false
    ): List<DatePickerCalendarMonthHolder> {
        val monthsList = mutableListOf<DatePickerCalendarMonthHolder>()
        // Grouping by year before month keeps the same month of different years apart. groupBy
        // keeps first-seen order, so months follow the repository's order. Failures here are
        // thrown, not wrapped.
        calendarScheduleRepository.getScheduleForDateRanges(dateRanges, includeMiLB).groupBy { day ->
                day.date.year()
            }.forEach { (_, yearlyGames) ->
                yearlyGames.groupBy { day ->
                    day.date.monthOfYear()
                }.forEach { (month, monthlyGames) ->
                    monthsList.add(
                        DatePickerCalendarMonthHolder(
                            dateTime = month.dateTime,
                            calendarDays = getDatePickerDaysForMonth(monthlyGames)
                        )
                    )
                }
            }
        return monthsList.toList()
    }

    /**
     * Get schedule data formatted for use in the date picker from the data returned from the server
     */
    private fun getDatePickerDaysForMonth(serverResponseScheduleDays: List<ScheduleDay>): List<DatePickerCalendarDayHolder> {
        val datesWithMissingDatesFilledIn = fillInMissingDatesInCurrentMonth(serverResponseScheduleDays)
        return createDatePickerDayHolderList(datesWithMissingDatesFilledIn)
    }

    /**
     * Create a list of days in a month based on days with schedule data return from the server
     */
    fun fillInMissingDatesInCurrentMonth(
        days: List<ScheduleDay>,
    ): List<ScheduleDay> {
        // days must be non-empty, within one month, ascending and without duplicates. An
        // out-of-order or repeated entry stops j advancing, so every later day becomes a
        // placeholder. A leap-year February gives 29 slots.
        val numberOfDaysInCurrentMonth = days[0].date.dayOfMonth().maximumValue
        val newList = ArrayList<ScheduleDay>(numberOfDaysInCurrentMonth)

        var j = 0
        var day: ScheduleDay
        for (i in 0 until numberOfDaysInCurrentMonth) {
            if (j < days.size && days[j].date.dayOfMonth == i + 1) {
                day = days[j++]
            } else {
                day = ScheduleDay(
                    totalGames = NO_GAMES,
                    date = DateTime(
                        days[0].date.year,
                        days[0].date.monthOfYear,
                        i + ZERO_BASED_OFFSET,
                        0,
                        0
                    )
                )
            }
            newList.add(day)
        }
        return newList
    }

    /**
     * Create a list of six weeks * seven days with concrete dates and no-schedule days where appropriate
     */
    fun createDatePickerDayHolderList(
        scheduleDays: List<ScheduleDay>
    ): List<DatePickerCalendarDayHolder> {
        // Expects one entry per day starting at day 1, as fillInMissingDatesInCurrentMonth
        // produces. An empty list throws.
        val firstDayOfMonth = scheduleDays[0]
        // Joda dayOfWeek runs from Monday=1 to Sunday=7, so the grid starts on Sunday and this is
        // also the number of leading previous-month cells. A month starting on Sunday gets a full
        // week of them.
        val dayOfWeekIndex = firstDayOfMonth.date.dayOfWeek
        val newList = ArrayList<DatePickerCalendarDayHolder>(NUMBER_OF_DAYS_ON_CALENDAR)

        var scheduleDayIndex = 0
        var nextMonthDayCounter = ZERO_BASED_OFFSET
        for (calendarDayIndex in 0 until NUMBER_OF_DAYS_ON_CALENDAR) {
            // In the first week of the month, subtract days in the "previous month" based on first day of month
            // Store this number in a variable because scheduleDays[scheduleDayIndex] will change
            val currentScheduleDate =
                if (scheduleDayIndex < scheduleDays.size) scheduleDays[scheduleDayIndex]
                else scheduleDays[scheduleDayIndex - 1]
            // Grid cell of the current day. For a month starting on Wednesday (3), day 1 lands in
            // cell 1 + 3 - 1 = 3.
            val dayCorrespondingWithServerData = currentScheduleDate.date.dayOfMonth + dayOfWeekIndex - 1

            // Create DatePickerCalendarDayHolder based on where it exists on the calendar
            val datePickerDayHolder = when {
                calendarDayIndex < dayOfWeekIndex -> {
                    val newDate = firstDayOfMonth.date.minusDays(dayOfWeekIndex - calendarDayIndex)
                    addEmptyDayToCalendar(
                        calendarDayIndex = calendarDayIndex,
                        newDate = newDate,
                        calendarDayType = CalendarDayType.PREVIOUS_MONTH
                    )
                }

                calendarDayIndex == dayCorrespondingWithServerData -> {
                    val scheduleDay = scheduleDays[scheduleDayIndex]
                    DatePickerCalendarDayHolder(
                        calendarPosition = calendarDayIndex,
                        dateTime = scheduleDay.date,
                        gameCount = scheduleDay.totalGames,
                        type = CalendarDayType.CURRENT_MONTH
                    ).also {
                        scheduleDayIndex++ // This iteration is done processing scheduled data
                    }
                }

                else -> {
                    // The counter starts at 1. There are at most 42 - 1 - 28 = 13 trailing cells,
                    // so that day always exists in the next month.
                    val newDate = firstDayOfMonth.date.plusMonths(1).withDayOfMonth(nextMonthDayCounter)
                    addEmptyDayToCalendar(
                            calendarDayIndex = calendarDayIndex,
                            newDate = newDate,
                            calendarDayType = CalendarDayType.SUBSEQUENT_MONTH
                        ).also {
                        nextMonthDayCounter++
                    }
                }
            }
            newList.add(datePickerDayHolder)
        }
        return newList.toList()
    }

    private fun addEmptyDayToCalendar(
        calendarDayIndex: Int,
        newDate: DateTime,
        calendarDayType: CalendarDayType
    ) =
        DatePickerCalendarDayHolder(
            calendarPosition = calendarDayIndex,
            dateTime = newDate,
            gameCount = NO_GAMES,
            type = calendarDayType
        )

    companion object {
        const val NO_GAMES = 0
        const val ZERO_BASED_OFFSET = 1
        const val DAYS_IN_A_WEEK = 7
        const val NUMBER_OF_WEEKS_ON_CALENDAR = 6
        // Seven leading cells plus 31 days is 38, so six rows always hold the whole month.
        const val NUMBER_OF_DAYS_ON_CALENDAR =
            DAYS_IN_A_WEEK * NUMBER_OF_WEEKS_ON_CALENDAR // 6 rows * 7 columns
    }
}
