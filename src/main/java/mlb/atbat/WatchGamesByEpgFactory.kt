/*
 * Creates a WatchGamesByEpg use case from the SportsDataGameRepository and EpgRepository resolved
 * in the Koin scope, ignoring the parameters holder.
 */
package mlb.atbat

import mlb.atbat.data.repository.SportsDataGameRepository
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.usecase.WatchGamesByEpg
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The concrete SportsDataGameRepository type is requested, so a definition for that exact type
 * must exist.
 */
val WatchGamesByEpgFactory = { scope: Scope, _: ParametersHolder ->
    WatchGamesByEpg(
        scope.get<SportsDataGameRepository>(),
        scope.get<EpgRepository>(),
    )
}
