/*
 * Builds an FOSDataSource from Koin dependencies: the Apollo client registered under "FOS", the
 * device config, the unqualified OkHttpClient and the Android context, passed to the constructor
 * in that order.
 */
package mlb.atbat

import com.apollographql.apollo3.ApolloClient
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.domain.repository.DeviceConfigRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FosDataSourceDefinition : Function2<Scope, ParametersHolder, FOSDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FOSDataSource {
        val apolloClient = scope.get<ApolloClient>(qualifier = named("FOS"))
        // getDeviceConfig runs once, when this definition is invoked, and its result is what the
        // data source receives.
        val deviceConfig = scope.get<DeviceConfigRepository>().getDeviceConfig()
        val okHttpClient = scope.get<OkHttpClient>()
        val context = scope.androidContext()
        return FOSDataSource(deviceConfig, apolloClient, okHttpClient ,context)
    }
}
