/*
 * Fetches featured-image data for one game from the network API and maps the matching entry to a
 * domain FeaturedImageGroup, returning null when nothing usable comes back.
 */
package mlb.atbat.data.repository.featured

import mlb.atbat.data.adapter.toFeaturedImageGroup
import mlb.atbat.data.network.FeaturedImageServiceApi
import mlb.atbat.domain.model.featured.FeaturedImageGroup
import mlb.atbat.domain.repository.featured.FeaturedImageRepository

internal class MastFeaturedImageRepository(
    private val featuredImageServiceApi: FeaturedImageServiceApi
) : FeaturedImageRepository {
    override suspend fun getFeaturedImageGroup(gamePk: Int, hideSpoilers: Boolean): FeaturedImageGroup? {
        // Any exception from the request or the mapping becomes null instead of propagating.
        return runCatching {
            // The request sends a one-item list of game ids. A non-successful response, a missing
            // body or no entry with this gamePk yields null.
            featuredImageServiceApi.getFeaturedImage(listOf(gamePk)).takeIf { it.isSuccessful }
                ?.body()
                ?.featured
                ?.firstOrNull { it.gamePk == gamePk }
                ?.toFeaturedImageGroup()
        }.getOrNull()
    }
}
