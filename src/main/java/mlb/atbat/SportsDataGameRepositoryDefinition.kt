/*
 * Builds the sports data game repository for Koin; the SportsDataApi is resolved lazily on first
 * use, while the adapter and the date-time, scoreboard config and remote config repositories are
 * resolved immediately.
 */
package mlb.atbat

import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.data.repository.SportsDataGameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SportsDataGameRepositoryDefinition : Function2<Scope, ParametersHolder, SportsDataGameRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SportsDataGameRepository {
        // The Lazy captures scope, so the API lookup runs against that scope whenever the
        // repository first reads the value.
        return SportsDataGameRepository(
            // API is resolved on first use
            sportsDataApi = lazy { scope.get<SportsDataApi>() },
            gameSportsDataApiAdapter = scope.get(),
            dateTimeRepository = scope.get(),
            scoreboardConfigRepository = scope.get(),
            remoteConfigRepository = scope.get(),
        )
    }
}
