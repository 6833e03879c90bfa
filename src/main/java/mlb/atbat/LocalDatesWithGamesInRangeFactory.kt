/*
 * Builds LocalDatesWithGamesInRange for Koin from the CalendarScheduleRepository found in the
 * scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.CalendarScheduleRepository
import mlb.atbat.usecase.LocalDatesWithGamesInRange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalDatesWithGamesInRangeFactory : Function2<Scope, ParametersHolder, LocalDatesWithGamesInRange> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDatesWithGamesInRange {
		// This is the deepest link shown in the chain, since GetDatesThatHaveGamesScheduledFactory
		// requests the type this factory builds.
		return LocalDatesWithGamesInRange(scope.get<CalendarScheduleRepository>(qualifier = null, parameters = null))
	}
}
