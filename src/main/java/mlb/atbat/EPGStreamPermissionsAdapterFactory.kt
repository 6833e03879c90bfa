/*
 * Koin factory that creates an EPGStreamPermissionsAdapter backed by the scope's
 * ResourceRepository.
 */
package mlb.atbat

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EPGStreamPermissionsAdapterFactory :
    Function2<Scope, ParametersHolder, EPGStreamPermissionsAdapter> {
    /**
     * The ParametersHolder is ignored, and only the unqualified ResourceRepository binding is
     * used.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): EPGStreamPermissionsAdapter = EPGStreamPermissionsAdapter(
        resourceRepository = scope.get<ResourceRepository>(null,  null)
    )
}
