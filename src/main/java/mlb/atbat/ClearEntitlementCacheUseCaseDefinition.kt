/*
 * Supplies Koin with a recipe for ClearEntitlementCacheUseCase, pairing the one
 * EntitlementsRepository with every registered CacheBustableRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.CacheBustableRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.usecase.entitlement.ClearEntitlementCacheUseCase
import org.koin.core.definition.Definition

/**
 * getAll collects all CacheBustableRepository bindings into a list, which is empty if none exist.
 */
val ClearEntitlementCacheUseCaseDefinition: Definition<ClearEntitlementCacheUseCase> = {
    ClearEntitlementCacheUseCase(
        get<EntitlementsRepository>(),
        getAll<CacheBustableRepository>(),
    )
}
