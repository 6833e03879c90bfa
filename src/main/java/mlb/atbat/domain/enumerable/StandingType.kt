/*
 * Sealed base for standings tabs: each subclass supplies a query string, tab index and label, and
 * inherits the default league id list unless it overrides it.
 */
package mlb.atbat.domain.enumerable

sealed class StandingType {
    abstract val queryString: String
    abstract val tabIndex: Int
    abstract val tabDisplayText: String
    open val leagueIdQueryString: String = LEAGUE_ID_NATIONAL_AMERICAN

    companion object {
        public const val LEAGUE_ID_NATIONAL_AMERICAN = "103,104"

        /**
         * Builds a throwaway instance of each subclass to read its queryString and returns a fresh
         * instance of the first match; unknown input falls back to RegularSeasonStanding, e.g.
         * "wildCard" yields WildCardStanding.
         */
        fun fromQueryString(query: String): StandingType {
            return when (query) {
                SpringTrainingStanding().queryString -> SpringTrainingStanding()
                RegularSeasonStanding().queryString -> RegularSeasonStanding()
                WildCardStanding().queryString -> WildCardStanding()
                PostSeasonStanding().queryString -> PostSeasonStanding()
                else -> RegularSeasonStanding()
            }
        }
    }
}
