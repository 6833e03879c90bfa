/*
 * Returns a new NetworkExceptionHandler, which needs nothing from the scope or the parameters.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkExceptionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkExceptionHandlerDefinition : (Scope, ParametersHolder) -> NetworkExceptionHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkExceptionHandler {
        return NetworkExceptionHandler()
    }
}
