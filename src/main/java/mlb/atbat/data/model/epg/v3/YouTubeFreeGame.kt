/*
 * Serializable model whose fields all default to null, so missing keys still decode.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class YouTubeFreeGame(
    val fgow: Boolean? = null,
    val pageId: String? = null,
    val videoId: String? = null
) {
}
