/*
 * Koin factory that builds a Room-backed local cache for the device navigation config, stored
 * under the name "deviceNavigation" and read back as DeviceNavigationResponse.
 */
package mlb.atbat

import mlb.atbat.data.config.DeviceNavigationResponse
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.domain.repository.DateTimeRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object DeviceNavigationLocalDataSourceFactory :
    Function2<Scope, ParametersHolder, ConfigDataSourceLocalDB<DeviceNavigationResponse>> {
    /**
     * The refresh rate is six hours in milliseconds (6 × 3,600,000 = 21,600,000). The class object
     * is passed so RoomDataSource has the concrete response type at runtime, because the generic
     * type argument alone is erased.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ConfigDataSourceLocalDB<DeviceNavigationResponse> =
        RoomDataSource<DeviceNavigationResponse>(
            applicationContext = scope.androidApplication(),
            configName = "deviceNavigation",
            refreshRate = TimeUnit.HOURS.toMillis(6),
            databaseSource = scope.get<AtBatDatabase>(null,  null),
            dateTimeRepository = scope.get<DateTimeRepository>(null,  null),
            clazz = DeviceNavigationResponse::class.java
        )
}
