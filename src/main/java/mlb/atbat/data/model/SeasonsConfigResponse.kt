/*
 * Holds a current season id plus the supported seasons, each with Joda DateTime bounds for
 * preseason, regular season, postseason and the whole season.
 */
package mlb.atbat.data.model

import org.joda.time.DateTime

data class SeasonsConfigResponse(
    val currentSeasonId: Int,
    val supportedSeasons: List<SupportedSeason>
) {
    /**
     * Every field is var, so a season can be changed after construction.
     */
    data class SupportedSeason(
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
    )
}
