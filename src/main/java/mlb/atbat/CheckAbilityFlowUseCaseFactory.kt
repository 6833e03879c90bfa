/*
 * Builds a CheckAbilityFlowUseCase for Koin from the UserAbility and UserRepository in the scope,
 * ignoring any injected parameters.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.CheckAbilityFlowUseCase
import mlb.atbat.usecase.UserAbility

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAbilityFlowUseCaseFactory : Function2<Scope, ParametersHolder, CheckAbilityFlowUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : CheckAbilityFlowUseCase {
		// Each get throws if the scope holds no matching definition.
		return CheckAbilityFlowUseCase(scope.get<UserAbility>(), scope.get<UserRepository>())
	}
}
