/*
 * Creates a NavigationContext keyed to the at_bat_host_fragment resource id; the scope and the
 * parameters are not used, so every call yields an equivalent context.
 */
package mlb.atbat

import mlb.atbat.navigation.framework.NavigationContext
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides NavigationContext object.
 */
internal object NavigationContextProvider : (Scope, ParametersHolder) -> NavigationContext {

    override fun invoke(scope: Scope, it: ParametersHolder): NavigationContext {
        return NavigationContext(R.id.at_bat_host_fragment)
    }
}
