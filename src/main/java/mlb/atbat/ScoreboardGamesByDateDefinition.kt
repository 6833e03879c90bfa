/*
 * Koin definition for the default ScoreboardGamesByDate, built on the unqualified GameRepository
 * binding rather than the SPORTS_DATA one.
 */
package mlb.atbat

import mlb.atbat.data.usecase.ScoreboardGamesByDate
import mlb.atbat.domain.repository.GameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreboardGamesByDateDefinition : Function2<Scope, ParametersHolder, ScoreboardGamesByDate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ScoreboardGamesByDate(scope.get<GameRepository>())
}
