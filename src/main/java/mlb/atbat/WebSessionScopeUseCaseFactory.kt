/*
 * Koin factory function that builds a WebSessionScopeUseCase around the unqualified UserRepository
 * binding from the calling scope; parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.identity.WebSessionScopeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `WebSessionScopeUseCaseFactory` : Function2<Scope, ParametersHolder, WebSessionScopeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): WebSessionScopeUseCase {
        return WebSessionScopeUseCase(scope.get<UserRepository>())
    }
}
