/*
 * Serializable payload; absent fields decode to live false and a null contentUrl.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class HeroResponse(
    val live: Boolean = false,
    val contentUrl: String? = null,
)
