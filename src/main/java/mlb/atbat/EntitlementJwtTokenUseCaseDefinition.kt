/*
 * Constructs EntitlementJwtTokenUseCase with two dependencies, each resolved by type from the
 * scope to match the constructor's parameter types.
 */
package mlb.atbat

import mlb.atbat.usecase.session.EntitlementJwtTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntitlementJwtTokenUseCaseDefinition :
    (Scope, ParametersHolder) -> EntitlementJwtTokenUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): EntitlementJwtTokenUseCase {
        return EntitlementJwtTokenUseCase(scope.get(), scope.get())
    }
}
