/*
 * Provides MenuConfigApi through Koin: the "network"-qualified NetworkService is looked up in the
 * parent scope, then asked for the MenuConfigApi class.
 */
package mlb.atbat

import mlb.atbat.data.network.MenuConfigApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MenuConfigApiProvider : Function2<Scope, ParametersHolder, MenuConfigApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): MenuConfigApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(MenuConfigApi::class.java)
    }
}
