/*
 * Koin definition that builds SubscriberVodAuthUseCase from the scope's
 * SubscriberVodAuthRepository and UserAbility, passed in that order. The module registers it as a
 * factory, so every lookup produces a fresh instance.
 */
package mlb.atbat

import mlb.atbat.data.usecase.SubscriberVodAuthUseCase
import mlb.atbat.domain.repository.SubscriberVodAuthRepository
import mlb.atbat.usecase.UserAbility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriberVodAuthUseCaseDefinition :
    Function2<Scope, ParametersHolder, SubscriberVodAuthUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SubscriberVodAuthUseCase(
        scope.get<SubscriberVodAuthRepository>(),
        scope.get<UserAbility>()
    )
}
