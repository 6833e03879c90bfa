/*
 * Assembles the user account entitlements repository from six dependencies in the Koin scope. The
 * service API is wrapped in a synchronized lazy so that it is resolved on first use rather than at
 * construction.
 */
package mlb.atbat

import mlb.atbat.data.adapter.AbilityAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.network.EntitlementServiceApi
import mlb.atbat.data.repository.UserAccountEntitlementsRepository
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.util.AbilityUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

/** Koin `single` definition; the [EntitlementServiceApi] is resolved lazily. */
internal object EntitlementsRepositoryDefinition : (Scope, ParametersHolder) -> EntitlementsRepository {
    /**
     * Only the API is deferred; the database, billing, ability adapter, ability utils and user
     * repository are resolved right away. SYNCHRONIZED means concurrent first reads resolve the
     * API once, and any resolution error surfaces at that first use, not here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntitlementsRepository =
        UserAccountEntitlementsRepository(
            entitlementServiceApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(EntitlementServiceApi::class) },
            databaseSource = scope.get<AtBatDatabase>(),
            billingRepository = scope.get(BillingRepository::class),
            abilityAdapter = scope.get(AbilityAdapter::class),
            abilityUtils = scope.get(AbilityUtils::class),
            userRepository = scope.get(UserRepository::class)
        )
}
