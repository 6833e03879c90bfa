/*
 * Builds a SimpleRemoteConfigDataSource for SeasonsConfigResponse whose fetch block resolves
 * SeasonsConfigApi from the Koin scope and returns its getConfig result.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.SeasonsConfigResponse
import mlb.atbat.data.network.SeasonsConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeasonsConfigRemoteDataSourceFactory : Function2<Scope, ParametersHolder, SimpleRemoteConfigDataSource<SeasonsConfigResponse>> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SimpleRemoteConfigDataSource<SeasonsConfigResponse> {
        return SimpleRemoteConfigDataSource {
            // The API is resolved inside the block, so the lookup happens when the block runs
            // rather than when the data source is built.
            val api: SeasonsConfigApi = scope.get()
            api.getConfig()
        }
    }
}
