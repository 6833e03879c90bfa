/*
 * Backs SessionRepository with BamSessionRepository, which is driven by the SdkHelper resolved
 * from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SdkHelper
import mlb.atbat.data.repository.session.BamSessionRepository
import mlb.atbat.domain.repository.session.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object SessionRepositoryDefinition : (Scope, ParametersHolder) -> SessionRepository {
    /**
     * The same SdkHelper type also feeds the media source definition, and whether both get one
     * instance depends on its registration.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRepository =
        BamSessionRepository(scope.get(SdkHelper::class))
}
