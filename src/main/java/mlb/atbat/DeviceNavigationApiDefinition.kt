/*
 * Provides Koin with a DeviceNavigationApi by resolving the NetworkService registered under the
 * "network" qualifier and asking it for that interface's class; the parameters holder goes unused.
 */
package mlb.atbat

import mlb.atbat.data.network.DeviceNavigationApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeviceNavigationApiDefinition : Function2<Scope, ParametersHolder, DeviceNavigationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceNavigationApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(DeviceNavigationApi::class.java)
    }
}
