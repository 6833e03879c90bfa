/*
 * Builds CurrentAccessTokenUseCase for Koin by resolving the UserRepository from the requesting
 * scope each time the definition runs.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import org.koin.core.definition.Definition

val CurrentAccessTokenUseCaseDefinition: Definition<CurrentAccessTokenUseCase> = {
    CurrentAccessTokenUseCase(
        get<UserRepository>(),
    )
}
