/*
 * Builds TrackPageStateWithGlobalDataUseCase by combining the AnalyticsRepository registered as
 * "usageAnalytics" with a GlobalAnalyticsDataUseCase resolved from the same scope.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleTrackPageStateWithGlobalDataUseCaseDefinition : Lambda<mlb.atbat.usecase.analytics.TrackPageStateWithGlobalDataUseCase>(2),
    Function2<Scope, ParametersHolder, mlb.atbat.usecase.analytics.TrackPageStateWithGlobalDataUseCase> {
  /**
   * Resolving GlobalAnalyticsDataUseCase may in turn run its definition's nine lookups, so a gap
   * in those dependencies also makes this call fail.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): mlb.atbat.usecase.analytics.TrackPageStateWithGlobalDataUseCase =
      mlb.atbat.usecase.analytics.TrackPageStateWithGlobalDataUseCase(`$this$single`.get<mlb.atbat.domain.repository.AnalyticsRepository>(qualifier = named("usageAnalytics"), parameters = null),
          `$this$single`.get<mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase>(qualifier = null, parameters = null))
}
