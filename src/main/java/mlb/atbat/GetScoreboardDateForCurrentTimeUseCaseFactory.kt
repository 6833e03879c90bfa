/*
 * Creates GetScoreboardDateForCurrentTimeUseCase for Koin from a ScoreboardConfigRepository and a
 * CurrentDateTime looked up in the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.usecase.GetScoreboardDateForCurrentTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetScoreboardDateForCurrentTimeUseCaseFactory : Function2<Scope, ParametersHolder,
	GetScoreboardDateForCurrentTimeUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetScoreboardDateForCurrentTimeUseCase {
		// The constructor is positional, so the config repository stays first and CurrentDateTime
		// second; Koin throws if either has no unqualified definition.
		return GetScoreboardDateForCurrentTimeUseCase(
			scope.get<ScoreboardConfigRepository>(qualifier = null, parameters = null),
			scope.get<CurrentDateTime>(qualifier = null, parameters = null),
			)
	}
}
