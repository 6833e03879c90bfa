/*
 * Builds a FeatureEnabledUseCase for Koin from the RemoteConfigRepository found in the given
 * scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureEnabledUseCaseFactory : Function2<Scope, ParametersHolder, FeatureEnabledUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureEnabledUseCase {
		// The parameters passed to invoke are ignored, and Koin throws if no unqualified
		// RemoteConfigRepository definition is registered.
		return FeatureEnabledUseCase(scope.get<RemoteConfigRepository>(qualifier = null, parameters = null))
	}
}
