/*
 * Holds what the register screen's date picker shows: title resource, epoch-millisecond range,
 * opening point, selection and field text.
 */
package com.dalrira.milb.ui.authentication.register.data

import androidx.annotation.StringRes

data class RegisterDatePickerUiModel(
        @StringRes
        val titleResId: Int,
        val datePickerLowerBound: Long,
        val datePickerUpperBound: Long,
        val openAt: Long,
        val selectedDate: Long,
        val textFieldFormattedDate: String
)
