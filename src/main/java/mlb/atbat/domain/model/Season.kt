/*
 * Holds one season's id, its wild-card flag, and the start and end dates of the whole season and
 * of its pre-, regular and post-season phases; every field can be changed after construction.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

class Season(
        var hasWildCard: Boolean,
        var postSeasonEndDate: DateTime,
        var postSeasonStartDate: DateTime,
        var preSeasonEndDate: DateTime,
        var preSeasonStartDate: DateTime,
        var regularSeasonEndDate: DateTime,
        var regularSeasonStartDate: DateTime,
        var seasonEndDate: DateTime,
        var seasonId: Int,
        var seasonStartDate: DateTime
) {
    /**
     * Starts with a newline so that each season in a printed list begins on its own line.
     */
    override fun toString(): String {
        return "\nSeason(\n\thasWildCard=$hasWildCard, \n\tpostSeasonEndDate=$postSeasonEndDate, \n\tpostSeasonStartDate=$postSeasonStartDate, \n\tpreSeasonEndDate=$preSeasonEndDate, \n\tpreSeasonStartDate=$preSeasonStartDate, \n\tregularSeasonEndDate=$regularSeasonEndDate, \n\tregularSeasonStartDate=$regularSeasonStartDate, \n\tseasonEndDate=$seasonEndDate, \n\tseasonId=$seasonId, \n\tseasonStartDate=$seasonStartDate)"
    }
}
