/*
 * Reports Ability entitlements, clears their cache and supplies a separate none Ability.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Ability

interface EntitlementsRepository {
    suspend fun getAbilities(softCheck: Boolean): List<Ability>
    suspend fun clearCache()
    suspend fun getAbilityNone(): Ability
}
