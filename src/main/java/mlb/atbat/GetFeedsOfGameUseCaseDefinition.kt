/*
 * Builds GetFeedsOfGameUseCase on top of another use case, GetGameWithFeedsUseCase, which Koin
 * must resolve first.
 */
package mlb.atbat

import mlb.atbat.usecase.epg.GetFeedsOfGameUseCase
import mlb.atbat.usecase.epg.GetGameWithFeedsUseCase
import org.koin.core.definition.Definition

val GetFeedsOfGameUseCaseDefinition: Definition<GetFeedsOfGameUseCase> = {
    GetFeedsOfGameUseCase(
        get<GetGameWithFeedsUseCase>(),
    )
}
