/*
 * Koin definition for the SPORTS_DATA variant of ScoreboardGamesByDate. It matches the default
 * definition except that it resolves the GameRepository registered under the SPORTS_DATA
 * qualifier.
 */
package mlb.atbat

import mlb.atbat.data.usecase.ScoreboardGamesByDate
import mlb.atbat.domain.repository.GameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SportsDataScoreboardGamesByDateDefinition : Function2<Scope, ParametersHolder, ScoreboardGamesByDate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ScoreboardGamesByDate(scope.get<GameRepository>(named(SPORTS_DATA)))
}
