/*
 * Puts the current date and time behind one injectable interface.
 */
package mlb.atbat.domain.repository

import org.joda.time.DateTime
import org.joda.time.LocalDate

interface DateTimeRepository {
    fun localDateNow(): LocalDate
    fun now(): DateTime
}
