/*
 * Returns a NewsServiceApi that the "network"-qualified NetworkService creates for Koin. The
 * injection parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.NewsServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NewsServiceApiDefinition : Function2<Scope, ParametersHolder, NewsServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsServiceApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(NewsServiceApi::class.java)
    }
}
