/*
 * Creates a UserAbility from the scope's EntitlementsRepository; the ability-flow and IMA URI
 * builder factories both resolve UserAbility from the scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.usecase.UserAbility

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserAbilityFactory : Function2<Scope, ParametersHolder, UserAbility> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : UserAbility {
		return UserAbility(scope.get<EntitlementsRepository>())
	}
}
