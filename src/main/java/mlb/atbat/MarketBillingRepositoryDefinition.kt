/*
 * Koin definition that builds MarketBillingRepository from BillingUtils and exposes it as
 * BillingRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.repository.MarketBillingRepository
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.util.BillingUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketBillingRepositoryDefinition : Lambda<BillingRepository>(2), Function2<Scope, ParametersHolder, BillingRepository> {
    /**
     * BillingUtils comes from its unqualified binding with no parameters, and the ParametersHolder
     * given here is not read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): BillingRepository = MarketBillingRepository(scope.get(BillingUtils::class, null, null))
}
