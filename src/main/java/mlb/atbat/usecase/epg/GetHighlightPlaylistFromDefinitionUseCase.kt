/*
 * Turns a playlist definition into a highlight playlist by delegating entirely to the editorial
 * videos repository, with no slug derivation or fallback.
 */
package mlb.atbat.usecase.epg

import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.repository.EditorialVideosRepository

class GetHighlightPlaylistFromDefinitionUseCase(private val videosRepository: EditorialVideosRepository) {

    suspend operator fun invoke(playlist: HighlightPlaylistDefinition): HighlightPlaylist =
        videosRepository.getHighlightsForPlaylist(playlist)
}
