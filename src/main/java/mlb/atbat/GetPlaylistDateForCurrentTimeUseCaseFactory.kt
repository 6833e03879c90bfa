/*
 * Builds GetPlaylistDateForCurrentTimeUseCase for Koin from the scope's ScoreboardConfigRepository
 * and CurrentDateTime.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.usecase.GetPlaylistDateForCurrentTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPlaylistDateForCurrentTimeUseCaseFactory : Function2<Scope, ParametersHolder,
	GetPlaylistDateForCurrentTimeUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetPlaylistDateForCurrentTimeUseCase {
		// This takes the same two dependencies, in the same order, as
		// GetScoreboardDateForCurrentTimeUseCaseFactory; only the class it constructs differs.
		return GetPlaylistDateForCurrentTimeUseCase(
			scope.get<ScoreboardConfigRepository>(qualifier = null, parameters = null),
			scope.get<CurrentDateTime>(qualifier = null, parameters = null),
			)
	}
}
