/*
 * Returns a new OkMockInterceptor, built with no arguments and nothing taken from the scope or the
 * parameters.
 */
package mlb.atbat

import mlb.atbat.data.network.mocking.OkMockInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkMockInterceptorDefinition : (Scope, ParametersHolder) -> OkMockInterceptor {
    override fun invoke(scope: Scope, params: ParametersHolder): OkMockInterceptor {
        return OkMockInterceptor()
    }
}
