package mlb.atbat.domain.model

/**
 * Simple struct for feature availability in the game linescore
 */
data class LinescoreFeatures(
   val defense: Boolean = false,
   val matchup: Boolean = false,
   val runners: Boolean = false
)
