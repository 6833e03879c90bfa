package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ProfileServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProfileServiceApiProvider : Function2<Scope, ParametersHolder, ProfileServiceApi> {
    /**
     * Only the parent scope is consulted; parameters passed at injection time do not change the
     * result.
     */
    override fun invoke(parent: Scope, params: ParametersHolder): ProfileServiceApi  {
        val networkService: NetworkService = parent.get(named("network"))
        return networkService.get(ProfileServiceApi::class.java)
    }
}
