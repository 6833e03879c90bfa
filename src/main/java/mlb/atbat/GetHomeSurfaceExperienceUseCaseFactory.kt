/*
 * Koin factory function that builds a GetHomeSurfaceExperienceUseCase, handing it the
 * userIdentifiers and targetRepository dependencies, which it resolves from the given scope by
 * type.
 */
package mlb.atbat

import mlb.atbat.usecase.GetHomeSurfaceExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetHomeSurfaceExperienceUseCaseFactory :
  (Scope, ParametersHolder) -> GetHomeSurfaceExperienceUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): GetHomeSurfaceExperienceUseCase =
    GetHomeSurfaceExperienceUseCase(
      userIdentifiers = scope.get(),
      targetRepository = scope.get()
    )
}
