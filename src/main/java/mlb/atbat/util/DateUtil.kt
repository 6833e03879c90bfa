/*
 * Formats epoch milliseconds and Joda DateTime values as strings using Joda-Time patterns.
 * getCurrentUTCDateTime reads the system clock and hands it to formatUTCDateTime, which gets its
 * formatter from getUTCTimeDateFormat, so these three share one locale and zone;
 * printDateTimeToString uses a bare pattern instead.
 */
package mlb.atbat.util

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateUtil {
    companion object {
        const val TIMEZONE_ID_EASTERN: String = "America/New_York"
        const val FORMAT_NO_TIMEZONE: String = "yyyy-MM-dd'T'HH:mm:ss"

        //Format examples: Friday December 7, Friday October 7
        const val DAY_OF_WEEK__MONTH__DAY_OF_MONTH: String = "EEEE MMMM d"

        /**
         * 12-hour time with an AM/PM marker, e.g. 3:05 PM.
         */
        const val h_mm_a: String = "h:mm a"

        fun getCurrentUTCDateTime(format: String): String {
            return formatUTCDateTime(format, System.currentTimeMillis())
        }

        fun formatUTCDateTime(format: String, dateTimeMillis: Long): String {
            val utcTimeDateFormat =
                getUTCTimeDateFormat(format)
            return utcTimeDateFormat.print(dateTimeMillis)
        }

        /**
         * A new formatter is built on each call. The US locale fixes the month names, day names
         * and AM/PM markers. The zone is America/New_York, so the printed time is Eastern
         * wall-clock time.
         */
        fun getUTCTimeDateFormat(format: String): DateTimeFormatter {
            return DateTimeFormat.forPattern(format)
                .withLocale(Locale.US)

                .withZone(DateTimeZone.forID(TIMEZONE_ID_EASTERN))
        }

        /**
         * No zone or locale is set here, so the DateTime's own zone and the default locale apply.
         */
        fun printDateTimeToString(pattern: String, dateTime: DateTime?): String {
            return DateTimeFormat.forPattern(pattern).print(dateTime)
        }
    }
}
