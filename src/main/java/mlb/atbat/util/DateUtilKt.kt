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
