/*
 * Shows a date picker that opens on the date held by the shared date provider and is limited to
 * the configured EPG range. A chosen date is stored back as midnight US Eastern time. Every dialog
 * button click is also passed to an optional listener.
 */
package com.dalrira.milb.ui.epg

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dalrira.milb.data.config.ConfigValue
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var datePickerListener: DatePickerActionListener? = null
    private val viewModel: DatePickerViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = viewModel.currentlySelectedDate
        val year = date.year
        // DatePickerDialog months count from zero, so March (monthValue 3) is passed as 2.
        // onDateSet adds the 1 back.
        val month = date.monthValue - 1
        val day = date.dayOfMonth
        // Create a new instance of DatePickerDialog and return it
        val context = context ?: throw IllegalStateException("context cannot be null")

        val dialog = object : DatePickerDialog(
            context, this, year, month, day
        ) {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // super runs first, so for the positive button onDateSet has already stored the
                // date when the listener is called.
                super.onClick(dialog, which)
                datePickerListener?.onDialogButtonClick(dialog, which)
            }
        }
        setupBoundaryDates(dialog)

        return dialog
    }

    private fun setupBoundaryDates(dialog: DatePickerDialog) {
        // The bounds come from config as epoch milliseconds. Dates outside them cannot be picked.
        dialog.datePicker.maxDate = ConfigValue.EPG_DATE_MAX.epochMilli()
        dialog.datePicker.minDate = ConfigValue.EPG_DATE_MIN.epochMilli()
    }

    /**
     * The listener is a plain field and is not saved with the fragment. After the fragment is
     * recreated, no listener is set until this is called again.
     */
    fun updateDatePickerListener(datePickerListener: DatePickerActionListener) {
        this.datePickerListener = datePickerListener
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // All dates use Eastern time regardless of the local date/time of the player
        val time =
            ZonedDateTime.of(LocalDateTime.of(year, month + 1, day, 0, 0), ZoneId.of("US/Eastern"))
        // Stored through the provider, so the next dialog opens on this date.
        viewModel.selectDate(time)
    }
}
