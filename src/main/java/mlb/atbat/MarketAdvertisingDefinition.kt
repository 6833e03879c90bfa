/*
 * Koin definition that wraps the scope's MarketAdvertisingRepository in a new MarketAdvertising
 * use case each time it is invoked.
 */
package mlb.atbat

import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.usecase.MarketAdvertising
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketAdvertisingDefinition : Function2<Scope, ParametersHolder, MarketAdvertising> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MarketAdvertising(scope.get<MarketAdvertisingRepository>())
}
