/*
 * Builds a NavigationManager from the NavigationContext registered in the same Koin scope, so that
 * context must be resolvable or scope.get throws; each invocation constructs a new manager.
 */
package mlb.atbat

import mlb.atbat.navigation.framework.NavigationContext
import mlb.atbat.navigation.framework.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides NavigationManager object.
 */
internal object NavigationManagerProvider : (Scope, ParametersHolder) -> NavigationManager {

    override operator fun invoke(scope: Scope, it: ParametersHolder): NavigationManager {
        return NavigationManager(
            navContext = scope.get<NavigationContext>()
        )
    }
}
