/*
 * Creates MvpdVideoVisitable.Fox on each invocation and injects a ResourceRepository taken from
 * the Koin scope; nothing is read from the parameters holder.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdFoxVideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Fox> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MvpdVideoVisitable.Fox =
        MvpdVideoVisitable.Fox(scope.get<ResourceRepository>())
}
