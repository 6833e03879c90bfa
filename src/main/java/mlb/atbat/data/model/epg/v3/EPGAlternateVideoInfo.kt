/*
 * Kotlinx-serializable pair of optional strings; either missing key leaves its field null.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class EPGAlternateVideoInfo(
    val slug: String? = null,
    val forgeUrl: String? = null,
)
