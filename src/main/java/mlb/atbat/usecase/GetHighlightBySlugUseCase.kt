/*
 * Fetches one highlight for a slug straight from the editorial videos repository; the call
 * suspends and adds no caching or mapping.
 */
package mlb.atbat.usecase

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.EditorialVideosRepository

@OpenForTesting
class GetHighlightBySlugUseCase(private val editorialVideosRepository: EditorialVideosRepository) {

    suspend operator fun invoke(slug: String): Highlight = editorialVideosRepository.getHighlightForSlug(slug)

}
