/*
 * Supplies a StitchServiceApi by resolving the NetworkService under the "network" qualifier and
 * asking it for that interface. Injection parameters play no part.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.StitchServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StitchServiceApiDefinition : Function2<Scope, ParametersHolder, StitchServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StitchServiceApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(StitchServiceApi::class.java)
    }
}
