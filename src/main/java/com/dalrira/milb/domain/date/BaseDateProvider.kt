package com.dalrira.milb.domain.date

import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.utility.MilbUtilities.Companion.isPastFlipTime

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.time.ZonedDateTime

class BaseDateProvider : DateProvider {
    /**
     * Computed once at construction; the subject replays the latest date to each new subscriber.
     */
    private val selectedDateSub: BehaviorSubject<ZonedDateTime> = BehaviorSubject.createDefault(getInitialDate())
    /**
     * Selecting a date equal to the current one emits nothing to subscribers.
     */
    override val selectedDate: Observable<ZonedDateTime> = selectedDateSub.distinctUntilChanged()

    override val currentlySelectedDate: ZonedDateTime
        get() = selectedDateSub.value ?: getInitialDate()

    override fun selectDate(date: ZonedDateTime) {
        selectedDateSub.onNext(date)
    }

    /**
     * Returns the current time, or the same time on the day before if the flip time
     * has yet to occur for the current day.
     * If the current time is greater than the end of the available EPG date range,
     * that last selectable date is returned instead.
     */
    private fun getInitialDate(): ZonedDateTime {
        val lastSelectableDate = ConfigValue.EPG_DATE_MAX.zonedDate()
        var initialDate = ZonedDateTime.now()

        // If the current time is beyond the final date, just return the final date
        // to prevent flip time logic from rolling over to a later date as well
        if (initialDate > lastSelectableDate) {
            // Returned as is, so the flip-time shift below never applies past the last date.
            return lastSelectableDate
        } else if (!isPastFlipTime(initialDate)) {
            // Use the previous day if the flip time has not passed
            initialDate = initialDate.minusDays(1)
        }

        return initialDate
    }
}
