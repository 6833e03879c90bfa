/*
 * Builds its own OkHttpClient instead of reusing the NetworkService client. The only interceptor
 * it adds is an OkHttpTokenInterceptor, which takes one dependency from the scope.
 */
package mlb.atbat

import mlb.atbat.data.network.OkHttpTokenInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenOkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(OkHttpTokenInterceptor(scope.get()))
            .build()
    }
}
