/*
 * Assembles a Room-backed config data source for StatsConfigResponse values on each call, pulling
 * the application, database, date-time repository and remote config from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.StatsConfigResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatsConfigDataSourceFactory :
    Function2<Scope, ParametersHolder, ConfigDataSourceLocalDB<StatsConfigResponse>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfigDataSourceLocalDB<StatsConfigResponse> {
        // The STATS_CONFIG remote config value is read while the data source is being built, so
        // each instance keeps the Long that was current then; "statsConfigKey" is a fixed key, and
        // the class object tells RoomDataSource which response type it handles.
        return RoomDataSource(
            scope.androidApplication(),
            "statsConfigKey",
            scope.get<RemoteConfigRepository>().getLong(RemoteConfigKey.STATS_CONFIG),
            scope.get<AtBatDatabase>(),
            scope.get<DateTimeRepository>(),
            StatsConfigResponse::class.java
        )
    }
}
