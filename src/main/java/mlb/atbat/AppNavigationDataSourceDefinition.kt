/*
 * Creates the navigation data source from a lazily resolved AppNavigationApi and the current
 * device config.
 */
package mlb.atbat

import mlb.atbat.data.datasource.AppNavigationDataSource
import mlb.atbat.data.network.AppNavigationApi
import mlb.atbat.data.network.NetworkService
import mlb.atbat.domain.repository.DeviceConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AppNavigationDataSourceDefinition :
    (Scope, ParametersHolder) -> AppNavigationDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): AppNavigationDataSource {
        // The lazy wrapper delays looking up the "network" NetworkService and creating the API
        // until the data source first reads it. The device config is read right away.
        return AppNavigationDataSource(
            lazy { scope.get<NetworkService>(named("network")).get(AppNavigationApi::class.java) },
            scope.get<DeviceConfigRepository>().getDeviceConfig()
        )
    }

}
