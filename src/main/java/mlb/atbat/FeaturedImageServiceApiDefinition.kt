/*
 * Supplies a FeaturedImageServiceApi to Koin: it looks up the "network"-qualified NetworkService
 * and asks it for an instance of that interface. The injection parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.data.network.FeaturedImageServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FeaturedImageServiceApiDefinition : Function2<Scope, ParametersHolder, FeaturedImageServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeaturedImageServiceApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(FeaturedImageServiceApi::class.java)
    }
}
