/*
 * Builds a PropertyOverridesViewModel for Koin, using only the use case that lists all property
 * overrides.
 */
package mlb.atbat

import mlb.atbat.usecase.config.GetAllPropertyOverridesUseCase
import mlb.atbat.viewmodel.PropertyOverridesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PropertyOverridesViewModelFactory : Function2<Scope, ParametersHolder, PropertyOverridesViewModel> {
    /**
     * The underscore-prefixed parameter marks that no call-site parameters are used.
     */
    override fun invoke(scope: Scope, _params: ParametersHolder): PropertyOverridesViewModel =
        PropertyOverridesViewModel(scope.get<GetAllPropertyOverridesUseCase>())
}
