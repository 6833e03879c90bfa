/*
 * Provides Koin with a StatsConfigApi, requested by class from the NetworkService registered as
 * "network"; the parameters holder is not consulted.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.StatsConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StatsConfigApiDefinition : Function2<Scope, ParametersHolder, StatsConfigApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatsConfigApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(StatsConfigApi::class.java)
    }
}
