/*
 * Returns a new NoneVisitable whenever it is invoked, in Koin definition form, without touching
 * the scope or the parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.NoneVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoneVisitableFactory : Function2<Scope, ParametersHolder, NoneVisitable> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NoneVisitable = NoneVisitable()
}
