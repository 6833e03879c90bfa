/*
 * Creates a GetActivePurchasesUseCase when Koin asks for one, pulling a BillingRepository and a
 * DateTimeRepository from the scope; the parameters holder goes unused.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.usecase.billing.GetActivePurchasesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetActivePurchasesUseCaseFactory : Function2<Scope, ParametersHolder, GetActivePurchasesUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetActivePurchasesUseCase {
		return GetActivePurchasesUseCase(scope.get<BillingRepository>(), scope.get<DateTimeRepository>())
	}
}
