/*
 * Deferred lookup of SportsDataApi: calling invoke resolves it from the held Koin scope with the
 * stored qualifier and parameters, fitting a lazy initializer.
 */
package mlb.atbat

import mlb.atbat.data.network.SportsDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SportsDataApiLazyProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SportsDataApi> {
    override fun invoke(): SportsDataApi = scope.get(qualifier, parameters)
}
