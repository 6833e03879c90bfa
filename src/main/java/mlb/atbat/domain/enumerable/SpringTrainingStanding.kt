/*
 * Describes the spring training standings tab at position 0 with its query string and label.
 */
package mlb.atbat.domain.enumerable

class SpringTrainingStanding : StandingType() {
    override val queryString: String
        get() = QUERY_STRING_SPRING_TRAINING
    override val tabIndex: Int
        get() = POSITION_SPRING_TRAINING
    override val tabDisplayText: String
        get() = DISPLAY_TEXT_SPRING_TRAINING
    override val leagueIdQueryString: String
        get() = LEAGUE_ID_GRAPEFRUIT_CACTUS

    companion object {
        private const val QUERY_STRING_SPRING_TRAINING = "springTraining"
        private const val POSITION_SPRING_TRAINING = 0
        /**
         * Overrides the default league id list from StandingType with a different comma-separated
         * pair.
         */
        private const val LEAGUE_ID_GRAPEFRUIT_CACTUS = "114,115"
        private const val DISPLAY_TEXT_SPRING_TRAINING = "Spring Training"
    }
}
