/*
 * Koin factory function that builds a GetAdhocGoogleDaiParamsUseCase, resolving its svodRepository
 * and userAbility dependencies from the scope by their parameter types.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.GetAdhocGoogleDaiParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAdhocGoogleDaiParamsUseCaseFactory :
  (Scope, ParametersHolder) -> GetAdhocGoogleDaiParamsUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): GetAdhocGoogleDaiParamsUseCase =
    GetAdhocGoogleDaiParamsUseCase(
      svodRepository = scope.get(),
      userAbility = scope.get(),
    )
}
