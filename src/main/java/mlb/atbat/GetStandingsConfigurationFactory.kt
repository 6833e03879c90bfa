/*
 * Koin factory function that gives a new GetStandingsConfiguration the StandingsRepository
 * resolved from the calling scope, the same repository type that GetStandingsFactory injects.
 */
package mlb.atbat

import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.usecase.standings.GetStandingsConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetStandingsConfigurationFactory` : Function2<Scope, ParametersHolder, GetStandingsConfiguration> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStandingsConfiguration {
        return GetStandingsConfiguration(scope.get<StandingsRepository>())
    }
}
