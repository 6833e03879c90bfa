/*
 * Supplies Koin with a GetNewsIndexForTeamUseCase built from the scope's NewsIndexRepository and
 * DeviceConfigRepository, the same pair GetNewsIndexForMlbUseCaseFactory resolves; injected
 * parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import mlb.atbat.usecase.news.GetNewsIndexForTeamUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNewsIndexForTeamUseCaseFactory : Function2<Scope, ParametersHolder, GetNewsIndexForTeamUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetNewsIndexForTeamUseCase {
		return GetNewsIndexForTeamUseCase(scope.get<NewsIndexRepository>(), scope.get<DeviceConfigRepository>())
	}
}
