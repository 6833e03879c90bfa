/*
 * Gives Koin a new GetPlayerInformationUseCase on each call, built from the
 * PlayerInformationRepository held in the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PlayerInformationRepository
import mlb.atbat.usecase.GetPlayerInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPlayerInformationUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayerInformationUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetPlayerInformationUseCase {
		// The parameters passed to invoke are not forwarded to the repository lookup.
		return GetPlayerInformationUseCase(scope.get<PlayerInformationRepository>(qualifier = null, parameters = null))
	}
}
