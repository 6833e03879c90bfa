/*
 * Kotlinx-serializable pair of content URL and hero flag; either field may be omitted and decodes
 * as null.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedResult(
    val contentUrl: String? = null,
    val hero: Boolean? = null,
)
