/*
 * Builds GetRemoteConfigUseCase for Koin from the scope's RemoteConfigRepository and ignores the
 * parameters passed to invoke.
 */
package mlb.atbat

import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRemoteConfigUseCaseFactory : Function2<Scope, ParametersHolder, GetRemoteConfigUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetRemoteConfigUseCase {
		// FeatureEnabledUseCaseFactory and GamedayUseCaseFactory resolve this same unqualified
		// RemoteConfigRepository type.
		return GetRemoteConfigUseCase(scope.get<RemoteConfigRepository>(qualifier = null, parameters = null))
	}
}
