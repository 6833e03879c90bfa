/*
 * Supplies the current date-time and date, using an override stored in shared preferences when one
 * exists and the system clock otherwise. Each stored string is parsed with Joda's ISO parser, so a
 * malformed value throws instead of falling back to the clock.
 */
package mlb.atbat.data.repository

import android.content.Context
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.util.SharedPreferencesManager
import org.joda.time.DateTime
import org.joda.time.LocalDate

class AdjustableDateTimeRepository(val applicationContext: Context) : DateTimeRepository {
    companion object {
        private val seed = System.currentTimeMillis()
    }

    override fun now(): DateTime {
        return if (SharedPreferencesManager.hasCurrentDateTime(applicationContext)) {
            DateTime.parse(SharedPreferencesManager.getCurrentDateTime(applicationContext))
        } else {
            DateTime.now()
        }
    }

    /**
     * The date override is checked apart from the date-time override, so setting one does not
     * change the other.
     */
    override fun localDateNow(): LocalDate {
        return if (SharedPreferencesManager.hasCurrentLocalDate(applicationContext)) {
            LocalDate.parse(SharedPreferencesManager.getCurrentLocalDate(applicationContext))
        } else {
            LocalDate.now()
        }
    }

}
