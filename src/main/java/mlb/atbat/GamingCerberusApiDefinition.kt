/*
 * Resolves the NetworkService qualified as "network" and returns its GamingCerberusApi in a single
 * chained call; Koin's parameters are not read.
 */
package mlb.atbat

import mlb.atbat.data.network.GamingCerberusApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GamingCerberusApiDefinition : Function2<Scope, ParametersHolder, GamingCerberusApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamingCerberusApi {
        return scope.get<NetworkService>(qualifier = named("network")).get(GamingCerberusApi::class.java)
    }
}
