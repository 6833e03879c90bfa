/*
 * Kotlinx-serializable pair of content URL and live flag; either field may be omitted and decodes
 * as null.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class HeroResult(
    val contentUrl: String? = null,
    val live: Boolean? = null,
)
