package mlb.atbat.domain.model

/**
 * Highlight playlist definitions, split into a nullable featured list and a non-null items list.
 */
data class WatchPlaylists (val featured: List<HighlightPlaylistDefinition>?, val items: List<HighlightPlaylistDefinition>)
