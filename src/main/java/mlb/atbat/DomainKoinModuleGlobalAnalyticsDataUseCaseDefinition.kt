/*
 * Assembles the GlobalAnalyticsDataUseCase from nine dependencies resolved out of one Koin scope:
 * device config, user, favorite teams, abilities, location, date-time, preferences, resources and
 * remote config. The TrackPageStateWithGlobalDataUseCase definition in turn resolves this use case
 * from a scope, so failures here propagate there.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleGlobalAnalyticsDataUseCaseDefinition : Lambda<mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase>(2),
    Function2<Scope, ParametersHolder, mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase> {
  /**
   * Arguments are positional, so their order must match the constructor's; every lookup is
   * unqualified, the ParametersHolder is unused, and if any of the nine has no definition Koin
   * throws before the use case is built.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase =
      mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase(`$this$single`.get<mlb.atbat.domain.repository.DeviceConfigRepository>(qualifier = null, parameters = null),
          `$this$single`.get<mlb.atbat.domain.repository.UserRepository>(qualifier = null,
          parameters = null), `$this$single`.get<mlb.atbat.usecase.FavoriteTeams>(qualifier =
          null, parameters = null),
          `$this$single`.get<mlb.atbat.usecase.AbilitiesAvailable>(qualifier = null, parameters =
          null), `$this$single`.get<mlb.atbat.domain.functionality.Location>(qualifier = null,
          parameters = null), `$this$single`.get<mlb.atbat.domain.repository.DateTimeRepository>(qualifier =
          null, parameters = null), `$this$single`.get<mlb.atbat.domain.repository.PreferencesRepository>(qualifier =
          null, parameters = null), `$this$single`.get<mlb.atbat.domain.repository.ResourceRepository>(qualifier =
          null, parameters = null), `$this$single`.get<mlb.atbat.domain.repository.RemoteConfigRepository>(qualifier =
          null, parameters = null))
}
