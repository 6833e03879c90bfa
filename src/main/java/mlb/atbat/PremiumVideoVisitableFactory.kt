/*
 * Constructs a PremiumVideoVisitable on each call through a Koin-style definition function; it
 * takes no dependencies, so the scope and parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.PremiumVideoVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PremiumVideoVisitableFactory : Function2<Scope, ParametersHolder, PremiumVideoVisitable> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PremiumVideoVisitable = PremiumVideoVisitable()
}
