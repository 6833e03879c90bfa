/*
 * Supplies the constant string "mobileGoogle" to Koin, ignoring the scope and the parameters.
 */
package mlb.atbat

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides MobileGoogle definition.
 */
internal object MobileGoogleProvider : (Scope, ParametersHolder) -> String {

    override operator fun invoke(scope: Scope, it: ParametersHolder): String {
        return "mobileGoogle"
    }

}
