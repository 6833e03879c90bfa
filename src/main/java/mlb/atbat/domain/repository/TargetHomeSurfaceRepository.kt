/*
 * Declares a suspending fetch of the home surface experience, with identifiers optional.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.UserIdentifiers

interface TargetHomeSurfaceRepository {
    suspend fun getHomeSurfaceExperience(userIdentifiers: UserIdentifiers? = null)
}
