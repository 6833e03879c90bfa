/*
 * Gives Koin a TeamMashupApi from the "network"-qualified NetworkService in one chained lookup,
 * without reading any parameters.
 */
package mlb.atbat

import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.TeamMashupApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TeamMashupApiDefinition : Function2<Scope, ParametersHolder, TeamMashupApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeamMashupApi {
        return scope.get<NetworkService>(qualifier = named("network")).get(TeamMashupApi::class.java)
    }
}
