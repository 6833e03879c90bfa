/*
 * Koin factory function that builds an InvalidIdTokenCheckUseCase around the unqualified
 * UserRepository binding resolved from the scope it is called with.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.identity.InvalidIdTokenCheckUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `InvalidIdTokenCheckUseCaseFactory` : Function2<Scope, ParametersHolder, InvalidIdTokenCheckUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvalidIdTokenCheckUseCase {
        return InvalidIdTokenCheckUseCase(scope.get<UserRepository>())
    }
}
