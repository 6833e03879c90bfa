/*
 * Koin factory function that builds a CreateGoogleDaiSessionUseCase, resolving its Google DAI
 * repository factory from the given scope by type; Koin throws if nothing is bound.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateGoogleDaiSessionUseCaseFactory :
  (Scope, ParametersHolder) -> CreateGoogleDaiSessionUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): CreateGoogleDaiSessionUseCase =
    CreateGoogleDaiSessionUseCase(googleDaiRepositoryFactory = scope.get())
}
