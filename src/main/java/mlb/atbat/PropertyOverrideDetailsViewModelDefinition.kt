/*
 * Builds the PropertyOverrideDetailsViewModel for Koin from three use cases, named for getting,
 * setting and unsetting a property override. Each is resolved from the scope when the definition
 * runs, and injection parameters are unused.
 */
package mlb.atbat

import mlb.atbat.usecase.config.GetPropertyOverrideUseCase
import mlb.atbat.usecase.config.SetPropertyOverrideUseCase
import mlb.atbat.usecase.config.UnsetPropertyOverrideUseCase
import mlb.atbat.viewmodel.PropertyOverrideDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PropertyOverrideDetailsViewModelDefinition : (Scope, ParametersHolder) -> PropertyOverrideDetailsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PropertyOverrideDetailsViewModel(
        getPropertyOverride = scope.get<GetPropertyOverrideUseCase>(),
        setPropertyOverride = scope.get<SetPropertyOverrideUseCase>(),
        unsetPropertyOverride = scope.get<UnsetPropertyOverrideUseCase>(),
    )
}
