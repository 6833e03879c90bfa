/*
 * Constructs a GetPurchaseResultFlowUseCase for Koin from the BillingRepository found in the
 * scope; nothing is read from the parameters holder.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.GetPurchaseResultFlowUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPurchaseResultFlowUseCaseFactory : Function2<Scope, ParametersHolder, GetPurchaseResultFlowUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetPurchaseResultFlowUseCase {
		return GetPurchaseResultFlowUseCase(scope.get<BillingRepository>())
	}
}
