/*
 * Resolves the NetworkService named "network" from the Koin scope passed in and returns the
 * LegacyGoogleDaiApi implementation it provides for that interface class.
 */
package mlb.atbat

import mlb.atbat.data.network.LegacyGoogleDaiApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LegacyGoogleDaiApiProvider : Function2<Scope, ParametersHolder, LegacyGoogleDaiApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): LegacyGoogleDaiApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(LegacyGoogleDaiApi::class.java)
    }
}
