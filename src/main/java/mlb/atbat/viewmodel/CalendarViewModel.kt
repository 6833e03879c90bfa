/*
 * Builds the month list for a date-picker calendar and the index of the month to show first. Each
 * time the scoreboard config for today emits, the months for its date ranges are loaded in a
 * coroutine and posted. The initial index waits for both the months and an initial date.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mlb.atbat.data.model.DatePickerCalendarMonthHolder
import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import mlb.atbat.data.usecase.CurrentScoreboardDateConfig
import mlb.atbat.data.usecase.ScoreboardCalendarScheduleByDateRange
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.util.ScoreboardTrace
import org.joda.time.DateTime
import timber.log.Timber

class CalendarViewModel(
    scoreboardConfigRepository: ScoreboardConfigRepositoryImpl,
    currentDateTime: CurrentDateTime,
    private val scoreboardCalendarScheduleByDateRange: ScoreboardCalendarScheduleByDateRange,
) : ViewModel() {

    private var _includeMiLB = false

    val todayDateTime: DateTime = currentDateTime.run().withTimeAtStartOfDay()

    private var _initialDate = MutableLiveData(todayDateTime)

    private val calendarTrace: ScoreboardTrace = ScoreboardTrace(ScoreboardTrace.Type.CALENDAR_VIEW_MODEL)

    private val currentScoreboardDateConfig = CurrentScoreboardDateConfig(scoreboardConfigRepository)

    private val configLive: LiveData<ScoreboardConfig> = currentScoreboardDateConfig.getConfig(todayDateTime)

    init {
        calendarTrace.start()
    }

    /**
     * The MiLB flag is read only when a load starts, so setIncludeMiLB must come before the config
     * emits to take effect.
     */
    val months: MediatorLiveData<List<DatePickerCalendarMonthHolder>> = MediatorLiveData<List<DatePickerCalendarMonthHolder>>().also { data ->
        data.addSource(configLive) {
            viewModelScope.launch {
                try {
                    // A missing config gives an empty range list instead of failing.
                    val config = scoreboardCalendarScheduleByDateRange.getDatePickerMonthsList(configLive.value?.ranges ?: listOf(), _includeMiLB)
                    data.postValue(config)
                } catch (e: Throwable) {
                    // A failed load leaves months unset, so initialIndex gets no value from it.
                    Timber.e(e, "Unable to get data for calender counts")
                }
                // Runs after success or failure, ending the trace started in init.
                calendarTrace.stop()
            }
        }
    }

    // Index of the initial date's month, published once both the months and the initial date are known
    val initialIndex: LiveData<Int> = MediatorLiveData<Int>().also { data ->
        var hasInitialDate = false
        var hasMonths = false

        fun updateInitialIndex() {
            if (hasInitialDate && hasMonths) {
                val initialDate = _initialDate.value ?: return
                // A month absent from the list gives -1; 0 is used only when months has no value.
                // E.g. with holders for months 3 to 10 of one year and an initial date in month 7,
                // the result is 4.
                data.value = months.value?.indexOfFirst { it.year == initialDate.year && it.month == initialDate.monthOfYear } ?: 0
            }
        }

        data.addSource(months) {
            hasMonths = true
            updateInitialIndex()
        }
        // _initialDate already holds today, so this source fires once it becomes active even if
        // setInitialDate is never called.
        data.addSource(_initialDate) {
            hasInitialDate = true
            updateInitialIndex()
        }
    }

    fun setInitialDate(initialDate: DateTime?) {
        // Null keeps the previous date.
        if (initialDate != null) {
            _initialDate.value = initialDate
        }
    }

    fun setIncludeMiLB(includeMiLBGames: Boolean) {
        _includeMiLB = includeMiLBGames
    }
}
