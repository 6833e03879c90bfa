/*
 * Describes a kotlinx-serializable configuration response with two parts: standings display flags
 * plus a default tab and season, and stats settings for game types and the earliest supported
 * season.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
class StatsConfigResponse(
    val standings: Standings,
    val stats: Stats
) {

    @Serializable
    data class Standings(
        val defaultTab: Int,
        val season: Int,
        val shouldShowClinchText: Boolean,
        val shouldShowDivisionTab: Boolean,
        val shouldShowElimination: Boolean,
        val shouldShowPostseasonTab: Boolean,
        val shouldShowSpringTrainingTab: Boolean,
        val shouldShowStandingsWildCardOnWatch: Boolean,
        val shouldShowWildCardElimination: Boolean,
        val shouldShowWildCardGamesBehind: Boolean,
        val shouldShowWildCardTab: Boolean,
    )

    /**
     * Unlike Standings, these properties are var, so they can be reassigned after decoding.
     */
    @Serializable
    data class Stats(
        var defaultGameType: Int,
        var enabledGameTypeMask: Int,
        var minimumSupportedSeason: Int
    )
}
