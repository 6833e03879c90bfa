/*
 * Koin definition that builds MlbJavascriptWebViewModel with its WebUserModelUseCase resolved from
 * the scope, ignoring any passed parameters.
 */
package mlb.atbat

import mlb.atbat.viewmodel.MlbJavascriptWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MlbJavascriptWebViewModelDefinition : (Scope, ParametersHolder) -> MlbJavascriptWebViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MlbJavascriptWebViewModel {
        return MlbJavascriptWebViewModel(
            webUserModelUseCase = scope.get(),
        )
    }
}
