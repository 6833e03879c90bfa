/*
 * Gives Koin a recipe for GetHeroFlowUseCase that draws on three repositories: games, editorial
 * videos and date and time.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.GetHeroFlowUseCase
import org.koin.core.definition.Definition

/**
 * Every argument is resolved by its type, so each of the three repositories needs its own binding.
 */
val GetHeroFlowUseCaseDefinition: Definition<GetHeroFlowUseCase> = {
    GetHeroFlowUseCase(
        get<GameRepository>(),
        get<EditorialVideosRepository>(),
        get<DateTimeRepository>(),
    )
}
