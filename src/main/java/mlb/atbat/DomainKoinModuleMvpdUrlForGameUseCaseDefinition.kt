/*
 * Provides Koin with a function that builds an MvpdUrlForGameUseCase from three unqualified
 * dependencies in the given scope: AbilitiesAvailable, ResourceRepository and
 * RemoteConfigRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DomainKoinModuleMvpdUrlForGameUseCaseDefinition : Lambda<mlb.atbat.usecase.mvpd.MvpdUrlForGameUseCase>(2),
    Function2<Scope, ParametersHolder, mlb.atbat.usecase.mvpd.MvpdUrlForGameUseCase> {
  /**
   * The same three types also feed GlobalAnalyticsDataUseCase, so both use cases get whatever
   * instances the scope hands out for them; the ParametersHolder is ignored.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): mlb.atbat.usecase.mvpd.MvpdUrlForGameUseCase =
      mlb.atbat.usecase.mvpd.MvpdUrlForGameUseCase(`$this$single`.get<mlb.atbat.usecase.AbilitiesAvailable>(qualifier = null, parameters = null),
          `$this$single`.get<mlb.atbat.domain.repository.ResourceRepository>(qualifier = null,
          parameters = null), `$this$single`.get<mlb.atbat.domain.repository.RemoteConfigRepository>(qualifier =
          null, parameters = null))
}
