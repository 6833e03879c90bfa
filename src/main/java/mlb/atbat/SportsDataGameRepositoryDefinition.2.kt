package mlb.atbat

import mlb.atbat.data.adapter.GameSportsDataApiAdapter
import mlb.atbat.data.repository.SportsDataGameRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

typealias SportsDataGameRepositoryDefinition = Scope.(ParametersHolder) -> SportsDataGameRepository
/**
 * Only the API is wrapped in a synchronized lazy, so it resolves on first use. The other
 * dependencies resolve when this definition runs.
 */
val SportsDataGameRepositoryDefinition: SportsDataGameRepositoryDefinition = {
    SportsDataGameRepository(
        sportsDataApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SportsDataApiLazyProvider(this, null, null)),
        sportsDataApiAdapter = get<GameSportsDataApiAdapter>(),
        dateTimeRepository = get<DateTimeRepository>(),
        scoreboardConfigRepository = get<ScoreboardConfigRepository>(),
        remoteConfigRepository = get<RemoteConfigRepository>()
    )
}
