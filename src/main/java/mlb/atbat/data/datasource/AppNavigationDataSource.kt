/*
 * Fetches the navigation menu config as a raw Retrofit response, in the device's language code.
 * The API is held as Lazy, so it is only built on the first getConfigData call.
 */
package mlb.atbat.data.datasource

import mlb.atbat.data.config.AppNavigationResponse
import mlb.atbat.data.network.AppNavigationApi
import mlb.atbat.domain.model.DeviceConfig

import retrofit2.Response

class AppNavigationDataSource(
    private val appNavigationApi: Lazy<AppNavigationApi>,
    private val deviceConfig: DeviceConfig,
) : RemoteConfigDataSource<AppNavigationResponse> {
    override suspend fun getConfigData(): Response<AppNavigationResponse> =
        appNavigationApi.value.getMenuConfig(deviceConfig.language.code())
}
