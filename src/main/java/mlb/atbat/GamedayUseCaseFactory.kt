/*
 * Assembles a GamedayUseCase for Koin from four repositories resolved out of the calling scope;
 * any parameters the caller supplies are ignored.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.FeedBookmarkRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.usecase.GamedayUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamedayUseCaseFactory : Function2<Scope, ParametersHolder, GamedayUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GamedayUseCase {
		// Each repository is looked up in turn, in constructor order; if any lacks an unqualified
		// definition, Koin throws before the use case is created.
		return GamedayUseCase(
			scope.get<SingleGameRepository>(qualifier = null, parameters = null),
			scope.get<RemoteConfigRepository>(qualifier = null, parameters = null),
			scope.get<FeedBookmarkRepository>(qualifier = null, parameters = null),
			scope.get<DateTimeRepository>(qualifier = null, parameters = null),
			)
	}
}
