/*
 * Koin factory function that builds an IsPodServingEnabledUseCase; the use case takes no
 * constructor arguments, so nothing is resolved from the scope.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.IsPodServingEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsPodServingEnabledUseCaseFactory :
  (Scope, ParametersHolder) -> IsPodServingEnabledUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): IsPodServingEnabledUseCase =
    IsPodServingEnabledUseCase()
}
