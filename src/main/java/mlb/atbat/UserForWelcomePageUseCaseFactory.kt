/*
 * Koin factory function that builds a UserForWelcomePageUseCase from the user repository, the
 * feature flag use case and the push notifications repository resolved from the calling scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import mlb.atbat.usecase.identity.UserForWelcomePageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `UserForWelcomePageUseCaseFactory` : Function2<Scope, ParametersHolder, UserForWelcomePageUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserForWelcomePageUseCase {
        // Each dependency is resolved without a qualifier, and the positional order here must
        // match the use case constructor.
        return UserForWelcomePageUseCase(
            scope.get<UserRepository>(),
            scope.get<FeatureEnabledUseCase>(),
            scope.get<PushNotificationsRepository>()
        )
    }
}
