/*
 * Defines a remote config data source for stats configuration whose fetch lambda takes
 * StatsConfigApi from the scope and returns its getConfig() result.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.StatsConfigResponse
import mlb.atbat.data.network.StatsConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatsConfigDataSourceDefinition : Function2<Scope, ParametersHolder, SimpleRemoteConfigDataSource<StatsConfigResponse>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimpleRemoteConfigDataSource<StatsConfigResponse> {
        return SimpleRemoteConfigDataSource {
            // The API is looked up inside the lambda, so it is resolved each time the lambda runs,
            // not when the data source is created.
            val api = scope.get<StatsConfigApi>()
            api.getConfig()
        }
    }
}
