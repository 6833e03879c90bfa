/*
 * Describes one audio feed as a serializable record whose fields are all nullable.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
data class EpgV3AudioFeed(
    val contentId: String? = null,
    val mediaId: String? = null,
    val mediaState: String? = null,
    val type: String? = null,
    val mediaFeedSubType: String? = null,
    val callLetters: String? = null,
    val language: String? = null,
    val entitled: Boolean? = null
)
