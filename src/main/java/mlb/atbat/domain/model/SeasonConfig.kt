package mlb.atbat.domain.model

/**
 * These objects currently exist, but this information should now come from [ScoreboardConfig] instead
 */
@Deprecated("Use ScoreboardConfig")
class SeasonConfig(
        val currentSeason: Int,
        val seasons: List<Season>) {

    /**
     * Seasons print through their own multi-line toString.
     */
    override fun toString(): String {
        return "SeasonConfig(\ncurrentSeason=$currentSeason, \nseasons=$seasons)"
    }
}
