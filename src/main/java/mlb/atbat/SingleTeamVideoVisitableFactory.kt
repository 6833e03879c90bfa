/*
 * Supplies a newly constructed SingleTeamVideoVisitable for each call, following the Koin
 * definition signature while using nothing from the scope or the parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.SingleTeamVideoVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleTeamVideoVisitableFactory : Function2<Scope, ParametersHolder, SingleTeamVideoVisitable> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SingleTeamVideoVisitable = SingleTeamVideoVisitable()
}
