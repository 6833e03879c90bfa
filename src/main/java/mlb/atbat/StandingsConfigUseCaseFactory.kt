/*
 * Supplies Koin with a StandingsConfigUseCase built from the scope's StandingsConfigRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.StandingsConfigRepository
import mlb.atbat.usecase.config.StandingsConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StandingsConfigUseCaseFactory : Function2<Scope, ParametersHolder, StandingsConfigUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): StandingsConfigUseCase {
		// The lookup passes a null qualifier and null parameters, so only the default
		// StandingsConfigRepository binding is used and the parameters passed to invoke are
		// dropped.
		return StandingsConfigUseCase(scope.get<StandingsConfigRepository>(qualifier = null, parameters = null))
	}
}
