/*
 * Builds MvpdVideoVisitable.Mlbn with a ResourceRepository resolved from the Koin scope at call
 * time; each invocation returns a separate instance and ignores the parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdMlbnVideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Mlbn> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MvpdVideoVisitable.Mlbn =
        MvpdVideoVisitable.Mlbn(scope.get<ResourceRepository>())
}
