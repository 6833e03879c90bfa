/*
 * Exposes JwtRepository as an EntitlementJwtRepository that wraps the JwtApi resolved from the
 * Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.network.JwtApi
import mlb.atbat.data.repository.session.EntitlementJwtRepository
import mlb.atbat.domain.repository.session.JwtRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object JwtRepositoryDefinition : (Scope, ParametersHolder) -> JwtRepository {
    /**
     * JwtApi is resolved eagerly each time this runs, and a missing definition makes the call
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): JwtRepository =
        EntitlementJwtRepository(scope.get(JwtApi::class))
}
