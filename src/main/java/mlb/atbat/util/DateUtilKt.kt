@file:JvmName("DateUtilKt")

package mlb.atbat.util

import org.joda.time.LocalDate

/**
 * Convert the LocalDate to a Long milliseconds value, using the current time of day on that date.
 */
fun LocalDate.convertToMillis(): Long {
    // The time of day comes from the current clock, so two calls on the same date return different
    // values.
    return toDateTimeAtCurrentTime().millis
}

/**
 * Day of the month with its English ordinal suffix, e.g. 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 22nd.
 */
fun LocalDate.getDayOfMonthWithSuffix(): String {
    val day = dayOfMonth
    val suffix = if (day in 11..13) {
        "th"
    } else {
        when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    return "$day$suffix"
}
