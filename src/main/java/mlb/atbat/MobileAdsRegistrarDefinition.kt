/*
 * Koin definition binding the MobileAdsRegistrar interface to GmaMobileAdsRegistrar.
 */
package mlb.atbat

import mlb.atbat.webview.GmaMobileAdsRegistrar
import mlb.atbat.webview.MobileAdsRegistrar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MobileAdsRegistrarDefinition : (Scope, ParametersHolder) -> MobileAdsRegistrar {

    override fun invoke(scope: Scope, params: ParametersHolder): MobileAdsRegistrar {
        // A new instance is returned on every invocation, with no dependencies.
        return GmaMobileAdsRegistrar()
    }
}
