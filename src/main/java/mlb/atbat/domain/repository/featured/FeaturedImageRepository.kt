/*
 * Declares a suspending, nullable fetch of a featured image group for a gamePk, with spoilers
 * optionally hidden.
 */
package mlb.atbat.domain.repository.featured

import mlb.atbat.domain.model.featured.FeaturedImageGroup

interface FeaturedImageRepository {
    suspend fun getFeaturedImageGroup(gamePk: Int, hideSpoilers: Boolean = false): FeaturedImageGroup?
}
