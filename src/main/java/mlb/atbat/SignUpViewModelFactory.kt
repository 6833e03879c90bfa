/*
 * Builds SignUpViewModel for Koin by resolving user state, registration, purchase linking and
 * notification user-id use cases from the scope.
 */
package mlb.atbat

import mlb.atbat.usecase.UserRegistration
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.LinkPurchasesUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import mlb.atbat.viewmodel.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpViewModelFactory : Function2<Scope, ParametersHolder, SignUpViewModel> {
    /**
     * Arguments are positional in constructor order, and nothing is read from the parameters
     * holder.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignUpViewModel =
        SignUpViewModel(scope.get<UserState>(), scope.get<UserRegistration>(), scope.get<LinkPurchasesUseCase>(), scope.get<SetUserIdForNotificationUseCase>())
}
