/*
 * Exposes the selected date both as a stream and as a current value, changed through selectDate.
 */
package com.dalrira.milb.domain.date

import io.reactivex.Observable

import java.time.ZonedDateTime

interface DateProvider {
    val selectedDate : Observable<ZonedDateTime>
    val currentlySelectedDate: ZonedDateTime
    fun selectDate(date: ZonedDateTime)
}
