/*
 * Supplies Koin with a network connectivity manager built from the context and a feature-flag use
 * case.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.network.AndroidNetworkConnectivityManager
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidNetworkConnectivityManagerDefinition : Function2<Scope, ParametersHolder, AndroidNetworkConnectivityManager> {
    /**
     * Both dependencies resolve by type alone, with no qualifier or parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AndroidNetworkConnectivityManager = AndroidNetworkConnectivityManager(
        scope.get(Context::class, null, null),
        scope.get(FeatureEnabledUseCase::class, null, null),
    )
}
