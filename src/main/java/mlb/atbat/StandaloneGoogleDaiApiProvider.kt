/*
 * Koin definition returning a StandaloneGoogleDaiApi: it gets the NetworkService registered under
 * the "network" qualifier from the parent scope and requests that interface from it.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.StandaloneGoogleDaiApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StandaloneGoogleDaiApiProvider : Function2<Scope, ParametersHolder, StandaloneGoogleDaiApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): StandaloneGoogleDaiApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(StandaloneGoogleDaiApi::class.java)
    }
}
