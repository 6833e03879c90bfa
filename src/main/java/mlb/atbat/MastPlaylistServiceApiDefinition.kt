/*
 * Provides a MastPlaylistServiceApi by fetching the NetworkService registered under the "network"
 * qualifier and requesting that interface's class from it; the parameters are not used.
 */
package mlb.atbat

import mlb.atbat.data.network.MastPlaylistServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MastPlaylistServiceApiDefinition : Function2<Scope, ParametersHolder, MastPlaylistServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MastPlaylistServiceApi {
        val networkService: NetworkService = scope.get(qualifier = named("network"))
        return networkService.get(MastPlaylistServiceApi::class.java)
    }
}
