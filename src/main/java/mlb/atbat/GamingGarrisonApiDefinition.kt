/*
 * Hands Koin a GamingGarrisonApi, obtained in one chained call from the NetworkService bound to
 * the "network" qualifier; the parameters argument is ignored.
 */
package mlb.atbat

import mlb.atbat.data.network.GamingGarrisonApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GamingGarrisonApiDefinition : Function2<Scope, ParametersHolder, GamingGarrisonApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamingGarrisonApi {
        return scope.get<NetworkService>(qualifier = named("network")).get(GamingGarrisonApi::class.java)
    }
}
