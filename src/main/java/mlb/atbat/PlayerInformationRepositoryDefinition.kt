/*
 * Builds the player information repository with a lazily resolved SportsDataApi, so creating the
 * repository does not yet create the API.
 */
package mlb.atbat

import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.data.repository.StatsApiPlayerInformationRepository
import mlb.atbat.domain.repository.PlayerInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

/** Koin `single` definition; the [SportsDataApi] is resolved lazily. */
internal object PlayerInformationRepositoryDefinition : (Scope, ParametersHolder) -> PlayerInformationRepository {
    /**
     * The lambda captures the scope and calls get only on first access to the lazy value.
     * SYNCHRONIZED locks that access, so concurrent first reads resolve once and then share the
     * cached instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerInformationRepository =
        StatsApiPlayerInformationRepository(
            sportsDataApi = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(SportsDataApi::class) }
        )
}
