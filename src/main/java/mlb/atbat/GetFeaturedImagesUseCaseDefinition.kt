/*
 * Builds GetFeaturedImagesUseCase for Koin from the FeaturedImageRepository, so resolution fails
 * if that repository has no registered definition.
 */
package mlb.atbat

import mlb.atbat.domain.repository.featured.FeaturedImageRepository
import mlb.atbat.usecase.featured.GetFeaturedImagesUseCase
import org.koin.core.definition.Definition

val GetFeaturedImagesUseCaseDefinition: Definition<GetFeaturedImagesUseCase> = {
    GetFeaturedImagesUseCase(
        get<FeaturedImageRepository>(),
    )
}
