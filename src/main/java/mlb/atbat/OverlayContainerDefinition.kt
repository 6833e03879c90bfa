/*
 * Koin definition that creates a fresh OverlayContainer without using scope or parameters.
 */
package mlb.atbat

import mlb.atbat.util.OverlayContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OverlayContainerDefinition : (Scope, ParametersHolder) -> OverlayContainer {

    override fun invoke(scope: Scope, params: ParametersHolder): OverlayContainer {
        return OverlayContainer()
    }
}
