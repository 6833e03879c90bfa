/*
 * Creates a PremiumVisitable on each invocation; as a dependency-free Koin definition, it reads
 * neither the scope nor the parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.PremiumVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PremiumVisitableFactory : Function2<Scope, ParametersHolder, PremiumVisitable> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PremiumVisitable = PremiumVisitable()
}
