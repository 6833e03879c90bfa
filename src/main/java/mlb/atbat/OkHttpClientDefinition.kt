/*
 * Exposes the OkHttpClient held by the NetworkService under the qualifier "network", so anything
 * that takes this definition gets that service's client instead of a new one.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        return scope.get<NetworkService>(named("network")).okHttpClient
    }
}
