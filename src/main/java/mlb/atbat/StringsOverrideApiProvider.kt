/*
 * Supplies StringsOverrideApi to Koin by looking up the NetworkService named "network" in the
 * parent scope and asking it for an implementation of that class.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.StringsOverrideApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StringsOverrideApiProvider : Function2<Scope, ParametersHolder, StringsOverrideApi> {
    override fun invoke(parent: Scope, params: ParametersHolder): StringsOverrideApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(StringsOverrideApi::class.java)
    }
}
