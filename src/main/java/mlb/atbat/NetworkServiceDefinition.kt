/*
 * Builds the NetworkService from the application, all registered interceptors plus the network
 * interceptors of the logging data sources, and three more dependencies resolved by type.
 */
package mlb.atbat

import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.data.network.NetworkService
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkServiceDefinition : (Scope, ParametersHolder) -> NetworkService {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkService {

        // mapNotNull drops logging data sources that have no network interceptor. The rest are
        // added after the registered interceptors, so the registered ones come first in the
        // combined list.
        val loggingInterceptors = scope.getAll<LoggingDataSource>()
            .mapNotNull { it.networkInterceptor }

        return NetworkService(
            scope.androidApplication(),
            scope.getAll<Interceptor>() + loggingInterceptors,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
