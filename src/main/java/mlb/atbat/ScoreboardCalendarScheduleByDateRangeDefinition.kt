/*
 * Creates a ScoreboardCalendarScheduleByDateRange use case backed by the
 * CalendarScheduleRepository resolved from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.usecase.ScoreboardCalendarScheduleByDateRange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreboardCalendarScheduleByDateRangeDefinition :
  Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, ScoreboardCalendarScheduleByDateRange> {
  /**
   * Each call yields a new use case object and repeats the repository lookup.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): ScoreboardCalendarScheduleByDateRange =
      ScoreboardCalendarScheduleByDateRange(calendarScheduleRepository = `$this$factory`.get<mlb.atbat.domain.repository.CalendarScheduleRepository>())
}
