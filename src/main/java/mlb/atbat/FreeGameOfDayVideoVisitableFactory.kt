/*
 * Supplies a FreeGameOfDayVideoVisitable through a Koin-style definition function; each call
 * constructs a new instance and leaves the scope and parameters unused.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.FreeGameOfDayVideoVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FreeGameOfDayVideoVisitableFactory : Function2<Scope, ParametersHolder, FreeGameOfDayVideoVisitable> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FreeGameOfDayVideoVisitable =
        FreeGameOfDayVideoVisitable()
}
