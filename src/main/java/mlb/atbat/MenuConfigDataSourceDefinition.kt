/*
 * Koin definition that creates the Room-backed local data source for the app navigation menu
 * config. It passes the Android application, the menu cache key, a long read from remote config
 * under MOBILE_MENU_CONFIG, the database, the date-time repository and the response class.
 */
package mlb.atbat

import mlb.atbat.data.config.AppNavigationResponse
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuConfigDataSourceDefinition :
    Function2<Scope, ParametersHolder, ConfigDataSourceLocalDB<AppNavigationResponse>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfigDataSourceLocalDB<AppNavigationResponse> = RoomDataSource(
        scope.androidApplication(), MENU_SOURCE_CACHE_KEY,
        scope.get<RemoteConfigRepository>().getLong(RemoteConfigKey.MOBILE_MENU_CONFIG),
        scope.get<AtBatDatabase>(), scope.get<DateTimeRepository>(),
        AppNavigationResponse::class.java
    )
}
