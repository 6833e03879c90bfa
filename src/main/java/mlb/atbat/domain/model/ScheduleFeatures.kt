/*
 * Options for which schedule details to include: every Boolean defaults to false, and the nested
 * game, linescore and venue feature groups default to null when unset.
 */
package mlb.atbat.domain.model

data class ScheduleFeatures(
        val broadcasts: Boolean = false,
        val decisions: Boolean = false,
        val flags: Boolean = false,
        val person: Boolean = false,
        val probablePitcher: Boolean = false,
        val stats: Boolean = false,
        val team: Boolean = false,

        val game: GameFeatures? = null,
        val linescore: LinescoreFeatures? = null,
        val venue: VenueFeatures? = null,
        val story: Boolean = false
)
