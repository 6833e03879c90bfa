/*
 * Supplies Koin with a GetNewsIndexForMlbUseCase, resolving a NewsIndexRepository and a
 * DeviceConfigRepository from the scope in the order the constructor takes them; parameters are
 * unused.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import mlb.atbat.usecase.news.GetNewsIndexForMlbUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNewsIndexForMlbUseCaseFactory : Function2<Scope, ParametersHolder, GetNewsIndexForMlbUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetNewsIndexForMlbUseCase {
		return GetNewsIndexForMlbUseCase(scope.get<NewsIndexRepository>(), scope.get<DeviceConfigRepository>())
	}
}
