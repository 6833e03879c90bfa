/*
 * Produces a GetPaywallForTeamUseCase for Koin, backed by the scope's PaywallRepository and
 * CurrentIdentifiersUseCase.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PaywallRepository
import mlb.atbat.usecase.CurrentIdentifiersUseCase
import mlb.atbat.usecase.billing.GetPaywallForTeamUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPaywallForTeamUseCaseFactory : Function2<Scope, ParametersHolder, GetPaywallForTeamUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetPaywallForTeamUseCase {
		// The constructor is positional, with PaywallRepository first and then
		// CurrentIdentifiersUseCase; a missing definition for either makes Koin throw.
		return GetPaywallForTeamUseCase(
			scope.get<PaywallRepository>(qualifier = null, parameters = null),
			scope.get<CurrentIdentifiersUseCase>(qualifier = null, parameters = null),
		)
	}
}
