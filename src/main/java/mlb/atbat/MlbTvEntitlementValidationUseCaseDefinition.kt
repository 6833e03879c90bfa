/*
 * Koin definition that returns a new MlbTvEntitlementValidationUseCase built with no dependencies;
 * it ignores both the scope and the parameters.
 */
package mlb.atbat

import mlb.atbat.data.usecase.MlbTvEntitlementValidationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MlbTvEntitlementValidationUseCaseDefinition :
    Function2<Scope, ParametersHolder, MlbTvEntitlementValidationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = MlbTvEntitlementValidationUseCase()
}
