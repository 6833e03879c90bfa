/*
 * Koin definition that hands out a ScoreboardConfigApi, taken from the NetworkService bound as
 * "network" in the parent scope by asking it for that class.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ScoreboardConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ScoreboardConfigApiProvider : Function2<Scope, ParametersHolder, ScoreboardConfigApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): ScoreboardConfigApi {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(ScoreboardConfigApi::class.java)
    }
}
