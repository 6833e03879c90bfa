/*
 * Creates a TopNavBarViewModel for Koin from the top nav bar use case and the user state, both
 * resolved from the scope; injection parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.config.GetTopNavBarUseCase
import mlb.atbat.viewmodel.TopNavBarViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopNavBarViewModelDefinition : (Scope, ParametersHolder) -> TopNavBarViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = TopNavBarViewModel(
        getTopNavBar = scope.get<GetTopNavBarUseCase>(),
        userState = scope.get<UserState>(),
    )
}
