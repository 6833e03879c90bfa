/*
 * Creates GetGameWithFeedsUseCase from the GameRepository; GetFeedsOfGameUseCaseDefinition depends
 * on the object this definition produces.
 */
package mlb.atbat

import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.epg.GetGameWithFeedsUseCase
import org.koin.core.definition.Definition

val GetGameWithFeedsUseCaseDefinition: Definition<GetGameWithFeedsUseCase> = {
    GetGameWithFeedsUseCase(
        get<GameRepository>(),
    )
}
