/*
 * Koin factory function that builds a SingleSignOnUrlUseCase from three unqualified bindings in
 * the calling scope: an access token use case, an identity URL decorator and the remote config
 * repository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.identity.SingleSignOnUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `SingleSignOnUrlUseCaseFactory` : Function2<Scope, ParametersHolder, SingleSignOnUrlUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SingleSignOnUrlUseCase {
        // Arguments are passed by position, so their order must track the constructor's parameter
        // order if that signature changes.
        return SingleSignOnUrlUseCase(
            scope.get<CurrentAccessTokenUseCase>(),
            scope.get<IdentityUrlDecorator>(),
            scope.get<RemoteConfigRepository>()
        )
    }
}
