/*
 * Produces MvpdVideoVisitable.Tbs on each call and passes it the ResourceRepository looked up in
 * the Koin scope; the parameters holder goes unused.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdTbsVideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Tbs> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MvpdVideoVisitable.Tbs =
        MvpdVideoVisitable.Tbs(scope.get<ResourceRepository>())
}
