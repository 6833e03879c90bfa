/*
 * Builds ShouldUseMlbExperienceUseCase from the remote config and content repositories resolved in
 * Koin.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShouldUseMlbExperienceUseCaseDefinition : Function2<Scope, ParametersHolder, ShouldUseMlbExperienceUseCase> {
    /**
     * MediaServiceManagerDefinition resolves this use case as its first argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShouldUseMlbExperienceUseCase = ShouldUseMlbExperienceUseCase(
        scope.get(RemoteConfigRepository::class, null, null),
        scope.get(ContentRepository::class, null, null),
    )
}
