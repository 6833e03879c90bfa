/*
 * Resolves BrandingServiceApi by asking the NetworkService registered under the qualifier
 * "network" to create an implementation of that class.
 */
package mlb.atbat

import mlb.atbat.data.network.BrandingServiceApi
import mlb.atbat.data.network.NetworkService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object BrandingServiceApiDefinition : (Scope, ParametersHolder) -> BrandingServiceApi {
    override fun invoke(scope: Scope, params: ParametersHolder): BrandingServiceApi {
        return scope.get<NetworkService>(named("network")).get(BrandingServiceApi::class.java)
    }
}
