/*
 * Returns a fresh BasicVideoVisitable on each call as a Koin-style definition, using nothing from
 * the scope or the passed parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.BasicVideoVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BasicVideoVisitableFactory : Function2<Scope, ParametersHolder, BasicVideoVisitable> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicVideoVisitable =
        BasicVideoVisitable()
}
