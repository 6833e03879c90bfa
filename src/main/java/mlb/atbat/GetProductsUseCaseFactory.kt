/*
 * Supplies Koin with a GetProductsUseCase wired to the unqualified BillingRepository in the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.GetProductsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProductsUseCaseFactory : Function2<Scope, ParametersHolder, GetProductsUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetProductsUseCase {
		// The repository lookup is the same as in FulfillPurchasesUseCaseFactory, so both billing
		// use cases draw on one BillingRepository binding.
		return GetProductsUseCase(scope.get<BillingRepository>(qualifier = null, parameters = null))
	}
}
