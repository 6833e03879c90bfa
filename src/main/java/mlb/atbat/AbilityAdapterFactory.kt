/*
 * Koin factory that builds an AbilityAdapter from every AbilityVisitable bound in the scope and
 * ignores the passed parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.AbilityAdapter
import mlb.atbat.data.adapter.ability.AbilityVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AbilityAdapterFactory :
    Function2<Scope, ParametersHolder, AbilityAdapter> {
    /**
     * getAll returns an empty list when no AbilityVisitable is bound.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AbilityAdapter = AbilityAdapter(
        abilityVisitables = scope.getAll<AbilityVisitable>()
    )
}
