/*
 * Wraps a list of Airing entries as one search result value.
 */
package mlb.atbat.domain.model

data class MediaSearchResults(
    val airings: List<Airing>
)
