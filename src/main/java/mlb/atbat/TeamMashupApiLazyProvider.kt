/*
 * Function object that resolves TeamMashupApi from its Koin scope on each invoke; wrapped in a
 * lazy, the lookup happens once, on first access.
 */
package mlb.atbat

import mlb.atbat.data.network.TeamMashupApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TeamMashupApiLazyProvider(val scope: Scope, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?) :
    Function0<TeamMashupApi> {

    override fun invoke(): TeamMashupApi {
        return this.scope.get(qualifier, parameters)
    }
}
