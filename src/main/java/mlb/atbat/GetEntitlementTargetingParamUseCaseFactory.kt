/*
 * Koin factory function that wraps the EntitlementsRepository resolved from the calling scope in a
 * new GetEntitlementTargetingParamUseCase; passed parameters are ignored, and resolution fails if
 * no such binding exists.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.usecase.entitlement.GetEntitlementTargetingParamUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `GetEntitlementTargetingParamUseCaseFactory` : Function2<Scope, ParametersHolder, GetEntitlementTargetingParamUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetEntitlementTargetingParamUseCase {
        return GetEntitlementTargetingParamUseCase(scope.get<EntitlementsRepository>())
    }
}
