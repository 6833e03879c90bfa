package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.StandingLeague

class WildCardComparator {
    companion object : Comparator<List<StandingLeague>> {
        /**
         * Each list is scored by the best priority found across all its leagues. A tie falls back
         * to the id of each list's first league.
         */
        override fun compare(first: List<StandingLeague>, second: List<StandingLeague>): Int {
            if (first.isNotEmpty() && second.isNotEmpty()) {
                //Find highest priority from each league's divisions, then highest among the leagues
                val highestPriorityLeague1 =
                    first.minOf { league -> findHighestPriorityFromDivisions(league.divisions) }
                val highestPriorityLeague2 =
                    second.minOf { league -> findHighestPriorityFromDivisions(league.divisions) }

                //Return comparison based up priority value, with League ID as tiebreak
                val priority = highestPriorityLeague1.compareTo(highestPriorityLeague2)
                return if (priority != 0) {
                    priority
                } else {
                    first.first().leagueId.compareTo(second.first().leagueId)
                }
            }
            // If either list is empty, the lists compare equal, whatever the other holds.
            return 0

        }
    }
}
