/*
 * Holds scoreboard flip timing plus optional season ranges and supported seasons.
 */
package mlb.atbat.data.model

import org.joda.time.DateTime

class ScoreboardFlipResponse(
    val currentSeasonId: Int,
    var scoreboard: Scoreboard,
    var seasons: List<Season>?,
    var supportedSeasons: List<SeasonsConfigResponse.SupportedSeason>?
) {
    /**
     * Flip time and zone are kept as raw strings, while the two dates are Joda values.
     */
    data class Scoreboard(
        var flipTime: String,
        var flipTimeZone: String,
        var nextDatePresented: DateTime,
        var skipToNextDayAfter: DateTime
    )

    data class Season(
        var start: DateTime,
        var end: DateTime
    )
}
