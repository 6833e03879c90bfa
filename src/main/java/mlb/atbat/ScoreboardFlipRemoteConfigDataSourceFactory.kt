/*
 * Koin factory that wraps the scoreboard config API's getConfig call in a
 * SimpleRemoteConfigDataSource of ScoreboardFlipResponse.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.network.ScoreboardConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreboardFlipRemoteConfigDataSourceFactory :
    Function2<Scope, ParametersHolder, SimpleRemoteConfigDataSource<ScoreboardFlipResponse>> {
    /**
     * ScoreboardConfigApi is resolved inside the lambda, so it is fetched from the scope only when
     * the data source calls it.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SimpleRemoteConfigDataSource<ScoreboardFlipResponse> = SimpleRemoteConfigDataSource(
        { scope.get<ScoreboardConfigApi>(null, null).getConfig() }
    )
}
