/*
 * Constructs MvpdVideoVisitable.Espn on every call by resolving ResourceRepository from the scope,
 * so that repository must be resolvable there; the parameters go unused.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdEspnVideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Espn> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MvpdVideoVisitable.Espn =
        MvpdVideoVisitable.Espn(scope.get<ResourceRepository>())
}
