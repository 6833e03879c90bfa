/*
 * Returns a new SvodVisitable on each invocation as a Koin-style definition and leaves the scope
 * and parameters unused.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.SvodVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SvodVisitableFactory : Function2<Scope, ParametersHolder, SvodVisitable> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SvodVisitable = SvodVisitable()
}
