/*
 * Groups the ids, matchup text and image URL, call sign and content type for one media item.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.enumerable.MediaContentType

data class MediaMetadataEvent(
    val gameId: String,
    val mediaId: String,
    val matchupText: String,
    val matchupImageUrl: String,
    val callSign: String,
    val contentType: MediaContentType
)
