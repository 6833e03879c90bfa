/*
 * Describes a playlist: its name, optional URL, type and display type (both defaulting to VOD) and
 * spoiler hiding.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.PlaylistDisplayType
import mlb.atbat.domain.enumerable.PlaylistType

data class HighlightPlaylistDefinition(
    val name: String,
    val url: String?,
    val type: PlaylistType = PlaylistType.VOD,
    val displayType: PlaylistDisplayType = PlaylistDisplayType.VOD,
    val hideSpoilers: Boolean
)
