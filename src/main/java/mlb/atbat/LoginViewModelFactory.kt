/*
 * Builds LoginViewModel for Koin by resolving its four dependencies from the scope, as a function
 * object that a definition can reference.
 */
package mlb.atbat

import mlb.atbat.media.MediaServiceManager
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.LinkPurchasesUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import mlb.atbat.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory: Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginViewModel {
        // Arguments are positional, so their order here must follow the LoginViewModel
        // constructor; the parameters holder is not read.
        return LoginViewModel(
            scope.get<UserState>(),
            scope.get<LinkPurchasesUseCase>(),
            scope.get<SetUserIdForNotificationUseCase>(),
            scope.get<MediaServiceManager>()
        )
    }
}
