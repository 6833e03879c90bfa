/*
 * Constructs a GetGamesByGamePkUseCase around the GameRepository resolved from the calling Koin
 * scope, without reading any injected parameters.
 */
package mlb.atbat

import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.GetGamesByGamePkUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGamesByGamePkUseCaseFactory : Function2<Scope, ParametersHolder, GetGamesByGamePkUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetGamesByGamePkUseCase {
		return GetGamesByGamePkUseCase(scope.get<GameRepository>())
	}
}
