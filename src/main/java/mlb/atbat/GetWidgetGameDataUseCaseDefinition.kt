/*
 * Creates GetWidgetGameDataUseCase from the GameRepository and the scoreboard-date use case, both
 * resolved by type.
 */
package mlb.atbat

import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.GetScoreboardDateWithAutoFlipUseCase
import mlb.atbat.usecase.widget.GetWidgetGameDataUseCase
import org.koin.core.definition.Definition

/**
 * The scoreboard-date use case must itself be registered before this definition can resolve.
 */
val GetWidgetGameDataUseCaseDefinition: Definition<GetWidgetGameDataUseCase> = {
    GetWidgetGameDataUseCase(
        get<GameRepository>(),
        get<GetScoreboardDateWithAutoFlipUseCase>(),
    )
}
