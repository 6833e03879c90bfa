/*
 * Builds the GraphQL client each time this definition runs. It reads the server root from shared
 * preferences, then configures Apollo with the authenticated OkHttp client from the scope, an
 * adapter for the JSON custom scalar and two headers that identify the client.
 */
package mlb.atbat

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import mlb.atbat.data.R
import mlb.atbat.data.apollo.apolloJsonAdapter
import mlb.atbat.data.model.fosserver.type.JSON
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ApolloClientDefinition : (Scope, ParametersHolder) -> ApolloClient {
    override fun invoke(scope: Scope, params: ParametersHolder): ApolloClient {

        // The key and the default are passed as string resource ids, and the value is read
        // whenever a client is built.
        val serverUrl = SharedPreferencesManager.getString(
            scope.androidContext(),
            R.string.fos_root_key,
            R.string.fos_root_default
        )


        // The scope must hold an OkHttpClient under the qualifier AUTHENTICATED_OKHTTP and a
        // DeviceConfigRepository. The version header is read once, when the client is built.
        return ApolloClient.Builder()
            .okHttpClient(scope.get(named("AUTHENTICATED_OKHTTP")))
            .addCustomScalarAdapter(JSON.type, apolloJsonAdapter)
            .addHttpHeader(
                "x-client-name",
                scope.androidContext().resources.getString(R.string.media_gateway_client_name)
            )
            .addHttpHeader(
                "x-client-version",
                scope.get<DeviceConfigRepository>().getDeviceConfig().appVersion
            )
            .serverUrl(serverUrl)
            .build()
    }

}
