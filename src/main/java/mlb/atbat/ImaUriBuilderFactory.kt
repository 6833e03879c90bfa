/*
 * Assembles an ImaUriBuilder for Koin from four scope dependencies, MarketAdvertising,
 * UserAbility, CurrentUserInfo and IsLocatedInEu, passed in that constructor order; no injected
 * parameters are used.
 */
package mlb.atbat

import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.ImaUriBuilder
import mlb.atbat.usecase.IsLocatedInEu
import mlb.atbat.usecase.MarketAdvertising
import mlb.atbat.usecase.UserAbility

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImaUriBuilderFactory : Function2<Scope, ParametersHolder, ImaUriBuilder> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : ImaUriBuilder {
		return ImaUriBuilder(scope.get<MarketAdvertising>(), scope.get<UserAbility>(), scope.get<CurrentUserInfo>(), scope.get<IsLocatedInEu>())
	}
}
