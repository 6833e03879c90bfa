/*
 * Yields a new MvpdVideoVisitable.Fs1 on each call; its only dependency is the ResourceRepository
 * fetched from the scope, and the parameters are not consulted.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdFs1VideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Fs1> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MvpdVideoVisitable.Fs1 =
        MvpdVideoVisitable.Fs1(scope.get<ResourceRepository>())
}
