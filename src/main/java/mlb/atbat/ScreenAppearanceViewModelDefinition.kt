/*
 * Creates a ScreenAppearanceViewModel holding the Android Application taken from Koin's context;
 * the lookup fails unless Koin was started with an Android context.
 */
package mlb.atbat

import mlb.atbat.viewmodel.ScreenAppearanceViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenAppearanceViewModelDefinition : (Scope, ParametersHolder) -> ScreenAppearanceViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ScreenAppearanceViewModel(
        application = scope.androidApplication(),
    )
}
