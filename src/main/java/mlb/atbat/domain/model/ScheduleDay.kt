/*
 * Pairs a non-null Joda DateTime date with that day's game total.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

data class ScheduleDay(
        val totalGames: Int,
        val date: DateTime
)
