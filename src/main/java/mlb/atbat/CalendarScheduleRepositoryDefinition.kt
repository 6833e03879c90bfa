/*
 * Supplies Koin with a CalendarScheduleRepository backed by the caching implementation, built from
 * a database source, a schedule data source and a date-time repository taken from the resolving
 * scope.
 */
package mlb.atbat

import mlb.atbat.data.repository.CachingCalendarScheduleRepository
import mlb.atbat.domain.repository.CalendarScheduleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarScheduleRepositoryDefinition : Function2<Scope, ParametersHolder, CalendarScheduleRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarScheduleRepository {
        // Each scope.get() takes its type from the matching constructor parameter, so no
        // qualifiers are needed.
        return CachingCalendarScheduleRepository(
            databaseSource = scope.get(),
            calendarScheduleDataSource = scope.get(),
            dateTimeRepository = scope.get(),
        )
    }
}
