package mlb.atbat

import mlb.atbat.usecase.config.SetPropertyOverrideUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Writes go through the same repository type that the get factories read from.
 */
internal object SetPropertyOverrideUseCaseFactory :
  (Scope, ParametersHolder) -> SetPropertyOverrideUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): SetPropertyOverrideUseCase =
    SetPropertyOverrideUseCase(propertyOverrideRepository = scope.get())
}
