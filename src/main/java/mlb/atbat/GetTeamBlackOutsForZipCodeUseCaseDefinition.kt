/*
 * Lets Koin create GetTeamBlackOutsForZipCodeUseCase, passing it the UserBlackoutRepository
 * resolved when the definition is invoked.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserBlackoutRepository
import mlb.atbat.usecase.GetTeamBlackOutsForZipCodeUseCase
import org.koin.core.definition.Definition

val GetTeamBlackOutsForZipCodeUseCaseDefinition: Definition<GetTeamBlackOutsForZipCodeUseCase> = {
    GetTeamBlackOutsForZipCodeUseCase(
        get<UserBlackoutRepository>(),
    )
}
