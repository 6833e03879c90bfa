/*
 * Resolves SportsDataApi by asking the NetworkService under the qualifier "network" to create an
 * implementation of that class.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.SportsDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SportsDataApiDefinition : (Scope, ParametersHolder) -> SportsDataApi {
    override fun invoke(scope: Scope, params: ParametersHolder): SportsDataApi {
        return scope.get<NetworkService>(named("network")).get(SportsDataApi::class.java)
    }
}
