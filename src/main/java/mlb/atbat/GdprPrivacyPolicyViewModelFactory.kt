/*
 * Supplies Koin with a factory that builds GDPRPrivacyPolicyViewModel from a caller-passed Context
 * and a scoped LocationService.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.util.LocationService
import mlb.atbat.viewmodel.GDPRPrivacyPolicyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GdprPrivacyPolicyViewModelFactory : Function2<Scope, ParametersHolder, GDPRPrivacyPolicyViewModel> {
    /**
     * Callers must pass a Context as parameter index 0; if it is missing or of another type,
     * resolution fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GDPRPrivacyPolicyViewModel =
            GDPRPrivacyPolicyViewModel(params.elementAt<Context>(0, Context::class), scope.get<LocationService>())
}
