/*
 * Clears the entitlements repository's cache, then enables cache busting on each repository in the
 * list; with an empty list only the entitlements cache is cleared.
 */
package mlb.atbat.usecase.entitlement

import mlb.atbat.domain.repository.CacheBustableRepository
import mlb.atbat.domain.repository.EntitlementsRepository

class ClearEntitlementCacheUseCase(
    val entitlementsRepository: EntitlementsRepository,
    val gameRepository: List<CacheBustableRepository>
) {

    suspend operator fun invoke() {
        entitlementsRepository.clearCache()
        gameRepository.forEach {
            it.enableBustCache()
        }
    }
}
