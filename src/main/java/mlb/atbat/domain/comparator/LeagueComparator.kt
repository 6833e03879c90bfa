/*
 * Orders standing leagues by the lowest favoritePriority found across all teams in all their
 * divisions.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.model.StandingLeague

class LeagueComparator {
    companion object : Comparator<StandingLeague>{

        override fun compare(first: StandingLeague, second: StandingLeague): Int {
            val priority = findHighestPriorityFromDivisions(first.divisions).compareTo(
                findHighestPriorityFromDivisions(
                    second.divisions
                )
            )
            return if (priority != 0) {
                priority
            } else {
                // Ties, including two leagues that both fall back to Team.NO_PRIORITY, are broken
                // by ascending leagueId.
                first.leagueId.compareTo(second.leagueId)
            }
        }
    }
}
