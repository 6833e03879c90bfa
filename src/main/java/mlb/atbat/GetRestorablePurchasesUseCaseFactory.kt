/*
 * Gives Koin a GetRestorablePurchasesUseCase wrapping the scope's BillingRepository; the object
 * keeps no state, so each invoke resolves the repository anew.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRestorablePurchasesUseCaseFactory : Function2<Scope, ParametersHolder, GetRestorablePurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetRestorablePurchasesUseCase {
		return GetRestorablePurchasesUseCase(scope.get<BillingRepository>())
	}
}
