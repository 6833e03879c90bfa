/*
 * Koin definition that builds a RandomVenueId use case around the TeamRepository resolved from the
 * calling scope.
 */
package mlb.atbat

import mlb.atbat.data.usecase.RandomVenueId
import mlb.atbat.domain.repository.TeamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RandomVenueIdDefinition : Function2<Scope, ParametersHolder, RandomVenueId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RandomVenueId(scope.get<TeamRepository>())
}
