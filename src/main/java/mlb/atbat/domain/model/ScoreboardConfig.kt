/*
 * Holds the scoreboard's current date, flip times and season date ranges, and picks the month the
 * scoreboard may move to, skipping the gaps between ranges.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime
import org.joda.time.Interval

class ScoreboardConfig(
        val currentScoreboardDate: DateTime,
        val flipAt: DateTime,
        val flipTo: DateTime,
        val ranges: List<Interval>,
        val currentSeason: Season? = null) {
    /**
     * Returns the first of the next month if a range holds it, else the start of the earliest
     * range beginning after it, else null; e.g. Oct 15 with ranges Mar–Oct and next Mar gives next
     * Mar.
     */
    fun getNextMonth(displayedDate: DateTime): DateTime? {
        // If next month is in current season range, return that
        return displayedDate.plusMonths(1).withDayOfMonth(1)
                .takeIf { nextMonth -> ranges.any { range -> range.contains(nextMonth) } } ?: ranges.sortedBy { it.start }.firstOrNull { range -> range.isAfter(displayedDate.plusMonths(1).withDayOfMonth(1)) }?.start
    }

    /**
     * Returns the previous month's last day if a range holds it, else the end of the latest range
     * ending by then, else null.
     */
    fun getPreviousMonth(displayedDate: DateTime): DateTime? {
        // If end of previous month is in current season range, return that
        return displayedDate.withDayOfMonth(1).minusDays(1)
                .takeIf { prevMonth -> ranges.any { range -> range.contains(prevMonth) } } ?:
                ranges.sortedBy { it.start }.lastOrNull { range -> range.isBefore(displayedDate.withDayOfMonth(1).minusDays(1)) }?.end

    }

    override fun toString(): String {
        return "ScoreboardConfig(\n\tcurrentScoreboardDate=$currentScoreboardDate, \n\tflipAt=$flipAt, \n\tflipTo=$flipTo, \nranges=$ranges)"
    }


}
