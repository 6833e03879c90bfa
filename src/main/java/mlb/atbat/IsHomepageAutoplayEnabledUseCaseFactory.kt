/*
 * Builds an IsHomepageAutoplayEnabledUseCase for Koin from three scope-resolved repositories,
 * remote config, preferences and resources, in that order; if any lacks a definition its get call
 * throws before construction.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.usecase.config.IsHomepageAutoplayEnabledUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsHomepageAutoplayEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsHomepageAutoplayEnabledUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : IsHomepageAutoplayEnabledUseCase {
		return IsHomepageAutoplayEnabledUseCase(scope.get<RemoteConfigRepository>(), scope.get<PreferencesRepository>(), scope.get<ResourceRepository>())
	}
}
