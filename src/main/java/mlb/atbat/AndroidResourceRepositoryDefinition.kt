/*
 * Koin definition that builds AndroidResourceRepository over the scope's ResourceDataSource and
 * exposes it as ResourceRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.data.repository.AndroidResourceRepository
import mlb.atbat.domain.repository.ResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidResourceRepositoryDefinition : Lambda<ResourceRepository>(2), Function2<Scope, ParametersHolder, ResourceRepository> {
    /**
     * Resolves the unqualified ResourceDataSource binding and fails if it is absent; any
     * parameters passed in are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ResourceRepository = AndroidResourceRepository(scope.get(ResourceDataSource::class, null, null))
}
