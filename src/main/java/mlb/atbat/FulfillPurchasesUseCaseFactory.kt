/*
 * Gives Koin a new FulfillPurchasesUseCase on each invocation, built on the scope's
 * BillingRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FulfillPurchasesUseCaseFactory : Function2<Scope, ParametersHolder, FulfillPurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): FulfillPurchasesUseCase {
		// The lookup uses no qualifier, so the unqualified BillingRepository binding is the one
		// injected.
		return FulfillPurchasesUseCase(scope.get<BillingRepository>(qualifier = null, parameters = null))
	}
}
