/*
 * Koin factory that wraps the device navigation API's getMenuConfig call in a
 * SimpleRemoteConfigDataSource.
 */
package mlb.atbat

import mlb.atbat.data.config.DeviceNavigationResponse
import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.network.DeviceNavigationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceNavigationRemoteConfigDataSourceFactory :
    Function2<Scope, ParametersHolder, SimpleRemoteConfigDataSource<DeviceNavigationResponse>> {
    /**
     * DeviceNavigationApi is looked up inside the lambda, so it is resolved each time the lambda
     * runs rather than when this factory is invoked.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SimpleRemoteConfigDataSource<DeviceNavigationResponse> = SimpleRemoteConfigDataSource(
        { scope.get<DeviceNavigationApi>(null, null).getMenuConfig() }
    )
}
