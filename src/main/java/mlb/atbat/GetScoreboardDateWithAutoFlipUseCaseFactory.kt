/*
 * Builds GetScoreboardDateWithAutoFlipUseCase for Koin from the scoreboard config, the current
 * date-time and a GetDatesThatHaveGamesScheduled instance.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.usecase.GetDatesThatHaveGamesScheduled
import mlb.atbat.usecase.GetScoreboardDateWithAutoFlipUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetScoreboardDateWithAutoFlipUseCaseFactory : Function2<Scope, ParametersHolder,
	GetScoreboardDateWithAutoFlipUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetScoreboardDateWithAutoFlipUseCase {
		// When GetDatesThatHaveGamesScheduledFactory supplies the third argument, that lookup goes
		// on through LocalDatesWithGamesInRange down to a CalendarScheduleRepository.
		return GetScoreboardDateWithAutoFlipUseCase(
			scope.get<ScoreboardConfigRepository>(qualifier = null, parameters = null),
			scope.get<CurrentDateTime>(qualifier = null, parameters = null),
			scope.get<GetDatesThatHaveGamesScheduled>(qualifier = null, parameters = null),
			)
	}
}
