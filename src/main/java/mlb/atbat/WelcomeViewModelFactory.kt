/*
 * Builds a WelcomeViewModel for Koin from the use case that supplies the welcome page's user.
 */
package mlb.atbat

import mlb.atbat.usecase.identity.UserForWelcomePageUseCase
import mlb.atbat.viewmodel.WelcomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeViewModelFactory : Function2<Scope, ParametersHolder, WelcomeViewModel> {
    /**
     * Only scope lookups are used; call-site parameters are ignored.
     */
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): WelcomeViewModel =
        WelcomeViewModel(scope.get<UserForWelcomePageUseCase>())
}
