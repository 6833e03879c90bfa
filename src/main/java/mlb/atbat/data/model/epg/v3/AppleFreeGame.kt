/*
 * Kotlinx-serializable model with three optional fields; any absent key decodes to null.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class AppleFreeGame(
    val fgow: Boolean? = null,
    val pageId: String? = null,
    val videoId: String? = null,
)
