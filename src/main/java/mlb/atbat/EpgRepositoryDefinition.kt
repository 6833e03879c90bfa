/*
 * Koin definition that builds the EPG v3 repository from eight dependencies resolved in the
 * calling scope. The service API is wrapped in a synchronized lazy, so it is fetched from the
 * scope only on first access, while every other dependency is resolved at once when the definition
 * runs.
 */
package mlb.atbat

import mlb.atbat.data.repository.EpgV3ServiceRepository
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A null qualifier and null parameters mean the API is looked up by type alone.
 */
val EpgRepositoryDefinition: Scope.(ParametersHolder) -> EpgRepository = {
    EpgV3ServiceRepository(
        epgV3ServiceApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EpgV3ServiceApiLazyProvider(scope = this, qualifier = null, parameters = null)),
        location = get<Location>(),
        favoriteTeams = get<FavoriteTeams>(),
        userRepository = get<UserRepository>(),
        entitlementsRepository = get<EntitlementsRepository>(),
        dateTimeRepository = get<DateTimeRepository>(),
        billingRepository = get<BillingRepository>(),
        shouldUseMlbExperienceUseCase = get<ShouldUseMlbExperienceUseCase>()
    )
}
