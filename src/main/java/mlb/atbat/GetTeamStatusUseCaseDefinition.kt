/*
 * Builds GetTeamStatusUseCase for Koin from the StandingsRepository plus the
 * GetScoreboardDateWithAutoFlipUseCase.
 */
package mlb.atbat

import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.usecase.GetScoreboardDateWithAutoFlipUseCase
import mlb.atbat.usecase.widget.GetTeamStatusUseCase
import org.koin.core.definition.Definition

/**
 * GetScoreboardDateWithAutoFlipUseCase is also requested by GetWidgetGameDataUseCaseDefinition.
 */
val GetTeamStatusUseCaseDefinition: Definition<GetTeamStatusUseCase> = {
    GetTeamStatusUseCase(
        get<StandingsRepository>(),
        get<GetScoreboardDateWithAutoFlipUseCase>(),
    )
}
