/*
 * Builds a highlight playlist of archived games from a playlist definition. The definition's URL
 * is reduced to a slug, and the stitch repository fetches the games for that slug. Those games are
 * then paired with the original definition.
 */
package mlb.atbat.usecase.epg

import android.net.Uri
import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.repository.StitchRepository

class GetArchiveHighlightPlaylistFromDefinitionUseCase(private val stitchRepository: StitchRepository) {
    companion object {
        private const val SELECTION_PREFIX = "sel-"
        private const val DEFAULT_SLUG = "mlb-tv-archived-games-video-list"
    }

    suspend operator fun invoke(playlist: HighlightPlaylistDefinition): HighlightPlaylist {
        val url = playlist.url
        // A null URL, or a URL with no last path segment, falls back to the default slug; a
        // segment without the prefix is used unchanged.
        val slug = url?.let { getSlugFromUrl(it) } ?: DEFAULT_SLUG
        return HighlightPlaylist(playlist, stitchRepository.getArchiveGames(slug))
    }


    // examples:
    // /stitch/packages/packagegg/sel-archive-nato-video-list -> gives "archive-nato-video-list"
    // /stitch/packages/packagegg/sel-subscriptions-carousel -> gives "subscriptions-carousel"
    private fun getSlugFromUrl(url: String): String? {
        val uri = Uri.parse(url)
        return uri.lastPathSegment?.removePrefix(SELECTION_PREFIX)
    }
}
