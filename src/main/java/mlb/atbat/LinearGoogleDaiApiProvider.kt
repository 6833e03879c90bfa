/*
 * Koin definition that returns a LinearGoogleDaiApi obtained from the NetworkService bound under
 * the "network" qualifier in the given parent scope.
 */
package mlb.atbat

import mlb.atbat.data.network.LinearGoogleDaiApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LinearGoogleDaiApiProvider : Function2<Scope, ParametersHolder, LinearGoogleDaiApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): LinearGoogleDaiApi  {
        val networkService: NetworkService = parent.get(named("network"))
        // The class token tells the NetworkService which interface to supply.
        return networkService.get(LinearGoogleDaiApi::class.java)
    }
}
