/*
 * Formats a ZonedDateTime as English text such as "Tuesday March 5": full weekday, full month,
 * unpadded day.
 */
package com.dalrira.milb.domain.date

import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

object DateUtil {
    fun ZonedDateTime.getFormattedDate(): String {
        return this.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " +
                this.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + dayOfMonth
    }
}
