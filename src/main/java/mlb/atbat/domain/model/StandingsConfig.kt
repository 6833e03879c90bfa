/*
 * Holds one season's standings display settings: a numeric default tab plus boolean flags choosing
 * which tabs and which wild-card, clinch or elimination details appear.
 */
package mlb.atbat.domain.model

data class StandingsConfig(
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
    val shouldShowWildCardTab: Boolean
)
