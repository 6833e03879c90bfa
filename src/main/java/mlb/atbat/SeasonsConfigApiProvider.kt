/*
 * Resolves the "network"-named NetworkService from the parent Koin scope and returns the
 * SeasonsConfigApi implementation it creates for the requested interface class.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.SeasonsConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SeasonsConfigApiProvider : Function2<Scope, ParametersHolder, SeasonsConfigApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): SeasonsConfigApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(SeasonsConfigApi::class.java)
    }
}
