/*
 * Maps a GraphQL search response to its nullable data field, discarding the rest.
 */
package mlb.atbat.auth

import com.jalnovo.sdk.content.GraphQlResponse
import mlb.atbat.data.model.bam.BamSearchResult

internal object SearchResultExtractor: (GraphQlResponse<BamSearchResult>) -> BamSearchResult? {
    override fun invoke(it: GraphQlResponse<BamSearchResult>): BamSearchResult? = it.data
}
