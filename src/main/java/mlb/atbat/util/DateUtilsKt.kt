@file:JvmName("DateUtilsKt")

package mlb.atbat.util

import org.joda.time.LocalDate

/**
 * A handy extension property to access the day of the month of a given [LocalDate] with the
 * suffix "st", "th", "nd", "rd". I.e. given the day "1" this would return "1st".
 */
val LocalDate.dayOfMonthWithSuffix: String
    get() {
        val suffix = when {
            // This is checked before the last-digit rules, so 11, 12 and 13 get "th" while 21, 22
            // and 23 get "st", "nd" and "rd".
            this.dayOfMonth in 11..13 -> "th"
            this.dayOfMonth % 10 == 1 -> "st"
            this.dayOfMonth % 10 == 2 -> "nd"
            this.dayOfMonth % 10 == 3 -> "rd"
            else -> "th"
        }
        return "${this.dayOfMonth}$suffix"
    }

/**
 * An extension property to access the month of a given [LocalDate].
 */
val LocalDate.monthString: String
    get() = this.toString("MMMM")
