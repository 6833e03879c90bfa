/*
 * Builds a CalendarViewModel for Koin from three collaborators resolved out of the scope it is
 * invoked with; the injection parameters are not read.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import mlb.atbat.data.usecase.ScoreboardCalendarScheduleByDateRange
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.viewmodel.CalendarViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarViewModelDefinition : (Scope, ParametersHolder) -> CalendarViewModel {
    /**
     * The repository is requested by its concrete ScoreboardConfigRepositoryImpl type, so that
     * exact type must be registered for this lookup to succeed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CalendarViewModel(
        scoreboardConfigRepository = scope.get<ScoreboardConfigRepositoryImpl>(),
        currentDateTime = scope.get<CurrentDateTime>(),
        scoreboardCalendarScheduleByDateRange = scope.get<ScoreboardCalendarScheduleByDateRange>(),
    )
}
