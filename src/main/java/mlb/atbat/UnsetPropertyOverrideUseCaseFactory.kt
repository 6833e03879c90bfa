/*
 * Koin factory function that builds an UnsetPropertyOverrideUseCase around the property override
 * repository, which it resolves from the given scope by type.
 */
package mlb.atbat

import mlb.atbat.usecase.config.UnsetPropertyOverrideUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsetPropertyOverrideUseCaseFactory :
  (Scope, ParametersHolder) -> UnsetPropertyOverrideUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): UnsetPropertyOverrideUseCase =
    UnsetPropertyOverrideUseCase(propertyOverrideRepository = scope.get())
}
