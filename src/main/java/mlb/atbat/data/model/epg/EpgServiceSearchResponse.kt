/*
 * Search reply that holds a list of results and an optional hero, which decodes as null when
 * absent.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServiceSearchResponse(
    val results: List<EpgServiceSearchResult>,
    val hero: HeroResponse? = null,
)
