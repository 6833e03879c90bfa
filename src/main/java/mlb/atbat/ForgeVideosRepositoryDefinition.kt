/*
 * Gives Koin the EditorialVideosRepository, built as a ForgeVideosRepository from a video list
 * source, the resource repository and UserAbility, in that positional order. Resolution parameters
 * are ignored.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.ForgeVideoListDataSource
import mlb.atbat.data.repository.ForgeVideosRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.usecase.UserAbility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 over Scope and ParametersHolder, the shape Koin expects of a definition
 * body, so the object can be passed in directly.
 */
internal object ForgeVideosRepositoryDefinition : Lambda<EditorialVideosRepository>(2), Function2<Scope, ParametersHolder, EditorialVideosRepository> {
    /**
     * All three dependencies are resolved eagerly; if any one is missing, building this repository
     * fails.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EditorialVideosRepository =
        ForgeVideosRepository(
            scope.get(ForgeVideoListDataSource::class, null, null),
            scope.get(ResourceRepository::class, null, null),
            scope.get(UserAbility::class, null, null),
        )
}
