/*
 * Koin definition that builds a CurrentScoreboardDateConfig use case around the
 * ScoreboardConfigRepository taken from the scope each time it is invoked.
 */
package mlb.atbat

import mlb.atbat.data.usecase.CurrentScoreboardDateConfig
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentScoreboardDateConfigDefinition : Function2<Scope, ParametersHolder, CurrentScoreboardDateConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            CurrentScoreboardDateConfig(scope.get<ScoreboardConfigRepository>())
}
