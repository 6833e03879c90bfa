/*
 * Creates AbilitiesAvailable for Koin; as a function of Scope and ParametersHolder, it has the
 * shape of a Koin definition.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.usecase.AbilitiesAvailable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AbilitiesAvailableFactory : Function2<Scope, ParametersHolder, AbilitiesAvailable> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AbilitiesAvailable {
        // The parameters go unused, so the repository comes only from the scope.
        return AbilitiesAvailable(scope.get<EntitlementsRepository>())
    }
}
