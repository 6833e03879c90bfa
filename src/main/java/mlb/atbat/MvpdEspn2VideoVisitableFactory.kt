/*
 * Returns a new MvpdVideoVisitable.Espn2 on each invocation, with the ResourceRepository it needs
 * pulled from the Koin scope; the supplied parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdEspn2VideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Espn2> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MvpdVideoVisitable.Espn2 =
        MvpdVideoVisitable.Espn2(scope.get<ResourceRepository>())
}
