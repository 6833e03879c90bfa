/*
 * Builds the media service manager for Koin from the MLB experience use case and the content
 * repository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaServiceManagerDefinition : Function2<Scope, ParametersHolder, MediaServiceManager> {
    /**
     * Both arguments resolve by type with no qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MediaServiceManager = MediaServiceManager(
        scope.get(ShouldUseMlbExperienceUseCase::class, null, null),
        scope.get(ContentRepository::class, null, null),
    )
}
