/*
 * Koin factory function that builds a GetStandings use case from the unqualified
 * StandingsRepository binding in the calling scope; parameters are not read.
 */
package mlb.atbat

import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.usecase.standings.GetStandings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetStandingsFactory` : Function2<Scope, ParametersHolder, GetStandings> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStandings {
        return GetStandings(scope.get<StandingsRepository>())
    }
}
