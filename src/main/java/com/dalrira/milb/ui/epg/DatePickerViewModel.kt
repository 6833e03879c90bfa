/*
 * Reads and writes the selected date on the application-wide date provider, so a pick outlives the
 * dialog and this view model.
 */
package com.dalrira.milb.ui.epg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.date.DateProvider
import java.time.ZonedDateTime

class DatePickerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Throws ClassCastException if the application is not a MilbApplication.
     */
    private val dateProvider = (getApplication<Application>() as MilbApplication).dateProvider

    val currentlySelectedDate: ZonedDateTime
        get() = dateProvider.currentlySelectedDate

    fun selectDate(date: ZonedDateTime) {
        dateProvider.selectDate(date)
    }

}
