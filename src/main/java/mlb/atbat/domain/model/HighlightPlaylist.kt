package mlb.atbat.domain.model

/**
 * A playlist definition together with its highlights
 */
data class HighlightPlaylist(
    val meta: HighlightPlaylistDefinition,
    val items: List<Highlight>
)
