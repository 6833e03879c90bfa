/*
 * Builds GetHighlightBySlugUseCase for Koin around the EditorialVideosRepository, the same
 * repository type that the hero-flow and playlist definitions request.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.GetHighlightBySlugUseCase
import org.koin.core.definition.Definition

val GetHighlightBySlugUseCaseDefinition: Definition<GetHighlightBySlugUseCase> = {
    GetHighlightBySlugUseCase(
        get<EditorialVideosRepository>(),
    )
}
