/*
 * Fetches editorial highlight videos by slug, by playlist definition or from a URL.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition

interface EditorialVideosRepository {

    suspend fun getHighlightForSlug(slug: String): Highlight

    suspend fun getHighlightsForPlaylist(playlistDefinition: HighlightPlaylistDefinition): HighlightPlaylist

    suspend fun getHighlightsFromUrl(url: String): List<Highlight>

    /**
     * Unlike getHighlightsFromUrl, this returns a single nullable Highlight rather than a list, so
     * callers must handle null.
     */
    suspend fun getVideo(url: String): Highlight?
}
