/*
 * Creates a GetMixedContentScoreboardUseCase for Koin by combining a WatchGamesByEpg instance with
 * the scope's EditorialVideosRepository.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.GetMixedContentScoreboardUseCase
import mlb.atbat.usecase.WatchGamesByEpg
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMixedContentScoreboardUseCaseFactory : Function2<Scope, ParametersHolder,
	GetMixedContentScoreboardUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetMixedContentScoreboardUseCase {
		// Both dependencies are fetched with no qualifier and no parameters, so the
		// ParametersHolder handed to invoke has no effect on the result.
		return GetMixedContentScoreboardUseCase(
			scope.get<WatchGamesByEpg>(qualifier = null, parameters = null),
			scope.get<EditorialVideosRepository>(qualifier = null, parameters = null),
		)
	}
}
