/*
 * Deserialized search response: absent lists become empty and an absent hero becomes null, while
 * explicit JSON nulls stay null.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

@Serializable
data class EpgV3ServiceSearchResponse(
    val results: List<EpgV3ServiceSearchResult>? = emptyList(),
    val hero: HeroResult? = null,
    val featured: List<FeaturedResult>? = emptyList(),
)
