/*
 * Koin factory for IsAnyPurchaseLinkableUseCase that hands it the BillingRepository resolved from
 * the scope and ignores any parameters passed at injection time.
 */
package mlb.atbat

import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.usecase.billing.IsAnyPurchaseLinkableUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsAnyPurchaseLinkableUseCaseFactory : Function2<Scope, ParametersHolder, IsAnyPurchaseLinkableUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : IsAnyPurchaseLinkableUseCase {
		return IsAnyPurchaseLinkableUseCase(scope.get<BillingRepository>())
	}
}
