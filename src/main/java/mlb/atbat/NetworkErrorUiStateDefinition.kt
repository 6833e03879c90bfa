/*
 * Koin definition supplying the error UI state for network failures, which carries only the
 * network error message resource.
 */
package mlb.atbat

import mlb.atbat.model.error.ErrorUiStateModel
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkErrorUiStateDefinition : (Scope, ParametersHolder) -> ErrorUiStateModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ErrorUiStateModel {
        return ErrorUiStateModel(labelResourceId = R.string.network_error_message)
    }
}
