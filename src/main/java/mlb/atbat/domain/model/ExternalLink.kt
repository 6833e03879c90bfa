/*
 * Ties content to an external service by type, with a link flag and video and page ids.
 */
package mlb.atbat.domain.model

data class ExternalLink(
    val externalType: ExternalType,
    val hasLink: Boolean,
    val videoId: String,
    val pageId: String
)
