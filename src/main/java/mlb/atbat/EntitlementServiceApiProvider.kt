/*
 * Koin definition that fetches the NetworkService bound under the "network" qualifier from the
 * calling scope and asks it to supply an EntitlementServiceApi.
 */
package mlb.atbat

import mlb.atbat.data.network.EntitlementServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EntitlementServiceApiProvider : Function2<Scope, ParametersHolder, EntitlementServiceApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): EntitlementServiceApi  {
        // Koin's get throws if nothing is bound under that name.
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(EntitlementServiceApi::class.java)
    }
}
