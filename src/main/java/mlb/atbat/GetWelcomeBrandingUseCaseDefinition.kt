/*
 * Builds GetWelcomeBrandingUseCase for Koin, injecting the BrandingRepository that the current
 * scope holds for that type.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BrandingRepository
import mlb.atbat.usecase.branding.GetWelcomeBrandingUseCase
import org.koin.core.definition.Definition

val GetWelcomeBrandingUseCaseDefinition: Definition<GetWelcomeBrandingUseCase> = {
    GetWelcomeBrandingUseCase(
        get<BrandingRepository>(),
    )
}
