/*
 * Koin factory function that builds a GetAllPropertyOverridesUseCase around the property override
 * repository, which it resolves from the given scope by type.
 */
package mlb.atbat

import mlb.atbat.usecase.config.GetAllPropertyOverridesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAllPropertyOverridesUseCaseFactory :
  (Scope, ParametersHolder) -> GetAllPropertyOverridesUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): GetAllPropertyOverridesUseCase =
    GetAllPropertyOverridesUseCase(propertyOverrideRepository = scope.get())
}
