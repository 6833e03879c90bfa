/*
 * Creates an ErrorViewModel with no constructor arguments; neither the scope nor the injection
 * parameters are used.
 */
package mlb.atbat

import mlb.atbat.viewmodel.ErrorViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorViewModelDefinition : (Scope, ParametersHolder) -> ErrorViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ErrorViewModel()
}
