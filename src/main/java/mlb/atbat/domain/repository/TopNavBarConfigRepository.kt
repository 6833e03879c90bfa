/*
 * Declares a suspending fetch of top nav bar configs keyed by app location.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.model.config.TopNavBar

interface TopNavBarConfigRepository {
    suspend fun getConfig(): Map<AppLocation, TopNavBar>
}
