/*
 * Supplies EpgV3ServiceApi to Koin by resolving the NetworkService qualified as "network" and
 * handing it the interface class to build an implementation from.
 */
package mlb.atbat

import mlb.atbat.data.network.EpgV3ServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EpgV3ServiceApiProvider : Function2<Scope, ParametersHolder, EpgV3ServiceApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): EpgV3ServiceApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(EpgV3ServiceApi::class.java)
    }
}
