/*
 * Koin definition that creates the Room-backed local data source for the scoreboard flip config,
 * keyed by SCOREBOARD_SOURCE_CACHE_KEY. It is built the same way as the menu config source and
 * differs only in its key, the remote config entry SCOREBOARD_CONFIG and the response class.
 */
package mlb.atbat

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreboardFlipDataSourceDefinition :
    Function2<Scope, ParametersHolder, ConfigDataSourceLocalDB<ScoreboardFlipResponse>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfigDataSourceLocalDB<ScoreboardFlipResponse> = RoomDataSource(
        scope.androidApplication(), SCOREBOARD_SOURCE_CACHE_KEY,
        scope.get<RemoteConfigRepository>().getLong(RemoteConfigKey.SCOREBOARD_CONFIG),
        scope.get<AtBatDatabase>(), scope.get<DateTimeRepository>(),
        ScoreboardFlipResponse::class.java
    )
}
