/*
 * Creates a TeamMashupNewsItemAdapter on every call in a block body; the Koin scope and parameters
 * passed in are ignored because the adapter takes no arguments.
 */
package mlb.atbat

import mlb.atbat.data.adapter.TeamMashupNewsItemAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TeamMashupNewsItemAdapterFactory : Function2<Scope, ParametersHolder, TeamMashupNewsItemAdapter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TeamMashupNewsItemAdapter {
        return TeamMashupNewsItemAdapter()
    }
}
