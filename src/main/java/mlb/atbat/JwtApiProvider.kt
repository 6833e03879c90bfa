/*
 * Koin definition for JwtApi: the instance comes from the "network"-named NetworkService in the
 * parent scope, which is asked for the JwtApi class.
 */
package mlb.atbat

import mlb.atbat.data.network.JwtApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object JwtApiProvider : Function2<Scope, ParametersHolder, JwtApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): JwtApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(JwtApi::class.java)
    }
}
