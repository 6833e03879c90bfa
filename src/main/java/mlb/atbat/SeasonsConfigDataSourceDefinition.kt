/*
 * Creates the Room-backed local store for the seasons configuration, typed to
 * SeasonsConfigResponse.
 */
package mlb.atbat

import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.model.SeasonsConfigResponse
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeasonsConfigDataSourceDefinition :
    (Scope, ParametersHolder) -> ConfigDataSourceLocalDB<SeasonsConfigResponse> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ConfigDataSourceLocalDB<SeasonsConfigResponse> {
        // The arguments are positional: the name "seasons", a long value from remote config under
        // SEASONS_CONFIG, two dependencies resolved by type and the response class used for the
        // stored data. The remote value is read once, when this definition runs.
        return RoomDataSource(
            scope.androidApplication(),
            "seasons",
            scope.get<RemoteConfigRepository>().getLong(RemoteConfigKey.SEASONS_CONFIG),
            scope.get(),
            scope.get(),
            SeasonsConfigResponse::class.java
        )
    }
}
