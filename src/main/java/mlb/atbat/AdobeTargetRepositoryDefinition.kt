/*
 * Gives Koin a PaywallRepository, built as an AdobeTargetRepository from two lookups in the graph.
 * Passed parameters are ignored, and each call builds a new repository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.PaywallConfigurationDatasource
import mlb.atbat.data.repository.AdobeTargetRepository
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.PaywallRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers that ask for PaywallRepository get this AdobeTargetRepository behind the interface.
 */
internal object AdobeTargetRepositoryDefinition : Lambda<PaywallRepository>(2), Function2<Scope, ParametersHolder, PaywallRepository> {
    /**
     * BillingRepository must be resolvable here too; the configuration source comes first, then
     * billing, matching the constructor.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PaywallRepository =
        AdobeTargetRepository(
            scope.get(PaywallConfigurationDatasource::class, null, null),
            scope.get(BillingRepository::class, null, null),
        )
}
