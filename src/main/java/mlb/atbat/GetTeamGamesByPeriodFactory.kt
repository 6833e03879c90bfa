/*
 * Koin factory function that builds a GetTeamGamesByPeriod use case from the GameRepository bound
 * under the sportsData name in the calling scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.GetTeamGamesByPeriod
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetTeamGamesByPeriodFactory` : Function2<Scope, ParametersHolder, GetTeamGamesByPeriod> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetTeamGamesByPeriod {
        // Only the sportsData-qualified binding is looked up here, so an unqualified
        // GameRepository registration will not satisfy this call.
        val gameRepository: GameRepository = scope.get(named("sportsData"))
        return GetTeamGamesByPeriod(gameRepository)
    }
}
