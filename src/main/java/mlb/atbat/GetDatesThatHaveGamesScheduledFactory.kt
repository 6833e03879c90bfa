/*
 * Builds GetDatesThatHaveGamesScheduled for Koin from a LocalDatesWithGamesInRange, a
 * ScoreboardConfigRepository and a CurrentDateTime resolved in the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.usecase.GetDatesThatHaveGamesScheduled
import mlb.atbat.usecase.LocalDatesWithGamesInRange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDatesThatHaveGamesScheduledFactory : Function2<Scope, ParametersHolder,
	GetDatesThatHaveGamesScheduled> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetDatesThatHaveGamesScheduled {
		// The first argument is a use case, not a repository. When
		// LocalDatesWithGamesInRangeFactory supplies it, this lookup also needs a
		// CalendarScheduleRepository in the scope.
		return GetDatesThatHaveGamesScheduled(
			scope.get<LocalDatesWithGamesInRange>(qualifier = null, parameters = null),
			scope.get<ScoreboardConfigRepository>(qualifier = null, parameters = null),
			scope.get<CurrentDateTime>(qualifier = null, parameters = null),
			)
	}
}
