/*
 * Produces a LinkPurchasesUseCase for Koin backed by the scope's BillingRepository; the parameters
 * holder passed by Koin is not read.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.LinkPurchasesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkPurchasesUseCaseFactory : Function2<Scope, ParametersHolder, LinkPurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : LinkPurchasesUseCase {
		return LinkPurchasesUseCase(scope.get<BillingRepository>())
	}
}
