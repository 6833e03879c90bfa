/*
 * Koin definition producing an EpgServiceApi: it pulls the "network"-qualified NetworkService from
 * the parent scope and requests the interface from it by class.
 */
package mlb.atbat

import mlb.atbat.data.network.EpgServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EpgServiceApiProvider : Function2<Scope, ParametersHolder, EpgServiceApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): EpgServiceApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(EpgServiceApi::class.java)
    }
}
