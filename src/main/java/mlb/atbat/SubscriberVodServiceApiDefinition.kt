/*
 * Returns a SubscriberVodServiceApi for Koin, created by the NetworkService registered under the
 * "network" qualifier from the interface's class. The parameters holder is unused.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.SubscriberVodServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SubscriberVodServiceApiDefinition : Function2<Scope, ParametersHolder, SubscriberVodServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriberVodServiceApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(SubscriberVodServiceApi::class.java)
    }
}
