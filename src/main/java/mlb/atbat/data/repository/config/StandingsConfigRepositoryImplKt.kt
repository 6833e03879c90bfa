/*
 * Maps the standings section of the stats config response to the domain standings model. Fields
 * are passed by position, so their order must match the constructor's parameter order.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.model.StatsConfigResponse
import mlb.atbat.domain.model.StandingsConfig

internal fun StatsConfigResponse.Standings.toStandingsConfig() = StandingsConfig(
    defaultTab,
    season,
    shouldShowClinchText,
    shouldShowDivisionTab,
    shouldShowElimination,
    shouldShowPostseasonTab,
    shouldShowSpringTrainingTab,
    shouldShowStandingsWildCardOnWatch,
    shouldShowWildCardElimination,
    shouldShowWildCardGamesBehind,
    shouldShowWildCardTab,
)
