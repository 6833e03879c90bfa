/*
 * Builds an MvpdVideoVisitable.Abc on each call and resolves its ResourceRepository from the given
 * Koin scope, so the call fails if that scope has no such binding.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MvpdAbcVideoVisitableFactory : Function2<Scope, ParametersHolder, MvpdVideoVisitable.Abc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MvpdVideoVisitable.Abc =
        MvpdVideoVisitable.Abc(scope.get<ResourceRepository>())
}
