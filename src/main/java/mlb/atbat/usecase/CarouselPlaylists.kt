/*
 * Loads highlight playlist definitions, then the contents of a chosen definition, both on the IO
 * dispatcher. Callers list definitions first and pass one back to get its highlights.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.PlaylistsRepository

import timber.log.Timber

class CarouselPlaylists(
    private val playlistsRepository: PlaylistsRepository,
    private val editorialHighlightsRepository: EditorialVideosRepository
) {

    /**
     * Return a list of playlist definitions, or an empty list if they cannot be loaded.
     */
    suspend fun listDefinitions(): List<HighlightPlaylistDefinition> = withContext(Dispatchers.IO) {
        try {
            playlistsRepository.getAllPlaylists().items
        } catch (e: Throwable) {
            // Any failure is logged and becomes an empty list, so callers see no playlists rather
            // than an error.
            Timber.w(e, "Network call to get playlist was not successful.")
            emptyList()
        }
    }

    /**
     * Return a [HighlightPlaylist] based on a [HighlightPlaylistDefinition].
     */
    suspend fun getListContents(highlightPlaylistDefinition: HighlightPlaylistDefinition): HighlightPlaylist = withContext(Dispatchers.IO) {
        // Unlike listDefinitions, failures here are not caught and reach the caller.
        editorialHighlightsRepository.getHighlightsForPlaylist(highlightPlaylistDefinition)
    }
}
