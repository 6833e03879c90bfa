/*
 * Orders standing divisions by the lowest favoritePriority among their teams, breaking ties with
 * each division's own priority field.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.StandingDivision

class DivisionComparator {
    companion object : Comparator<StandingDivision> {

        override fun compare(first: StandingDivision, second: StandingDivision): Int {
            val priority = findHighestPriority(first).compareTo(findHighestPriority(second))
            return if (priority != 0) {
                priority
            } else {
                first.priority.compareTo(second.priority)
            }
        }
    }
}
