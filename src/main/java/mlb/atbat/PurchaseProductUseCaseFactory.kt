/*
 * Returns a PurchaseProductUseCase built on the BillingRepository resolved from the Koin scope;
 * any injected parameters are left unread.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.PurchaseProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseProductUseCaseFactory : Function2<Scope, ParametersHolder, PurchaseProductUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : PurchaseProductUseCase {
		return PurchaseProductUseCase(scope.get<BillingRepository>())
	}
}
