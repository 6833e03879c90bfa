/*
 * Gives Koin an IsUserFinishedWithGameUseCase on each invocation, backed by the scope's
 * SingleGameRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.usecase.IsUserFinishedWithGameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUserFinishedWithGameUseCaseFactory : Function2<Scope, ParametersHolder,
	IsUserFinishedWithGameUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): IsUserFinishedWithGameUseCase {
		// This resolves the same unqualified SingleGameRepository type that GamedayUseCaseFactory
		// passes as its first argument.
		return IsUserFinishedWithGameUseCase(scope.get<SingleGameRepository>(qualifier = null, parameters = null))
	}
}
