/*
 * Creates a DecorateWebViewUrlUseCase for Koin, handing it the single-sign-on URL use case
 * resolved from the scope; any injection parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.usecase.DecorateWebViewUrlUseCase
import mlb.atbat.usecase.identity.SingleSignOnUrlUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecorateWebViewUrlUseCaseDefinition : (Scope, ParametersHolder) -> DecorateWebViewUrlUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DecorateWebViewUrlUseCase(singleSignOnUrlUseCase = scope.get<SingleSignOnUrlUseCase>())
}
