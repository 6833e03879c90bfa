/*
 * Koin factory function that builds a GetPropertyOverrideUseCase around the property override
 * repository, which it resolves from the given scope by type.
 */
package mlb.atbat

import mlb.atbat.usecase.config.GetPropertyOverrideUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPropertyOverrideUseCaseFactory :
  (Scope, ParametersHolder) -> GetPropertyOverrideUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): GetPropertyOverrideUseCase =
    GetPropertyOverrideUseCase(propertyOverrideRepository = scope.get())
}
