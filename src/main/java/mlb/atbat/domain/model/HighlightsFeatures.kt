/*
 * Flags for which highlight features are enabled; each defaults to off.
 */
package mlb.atbat.domain.model

data class HighlightsFeatures(
    val gamecenter: Boolean = false,
    val highlights: Boolean = false,
    val live: Boolean = false,
    val milestone: Boolean = false,
    val scoreboard: Boolean = false,
    val scoreboardPreview: Boolean = false
) {
    companion object {
        /**
         * Preset with every one of the six features turned on.
         */
        val ALL = HighlightsFeatures(true, true, true, true, true, true)
    }
}
