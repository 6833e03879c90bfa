/*
 * Serializable record holding a Boolean flag and page and video identifiers; each field defaults
 * to null when its key is absent.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class PeacockFreeGame(
    val fgow: Boolean? = null,
    val pageId: String? = null,
    val videoId: String? = null
)
