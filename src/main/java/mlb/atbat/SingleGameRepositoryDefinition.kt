/*
 * Provides SingleGameRepository as LiveGameRepository, combining a lazily resolved SportsDataApi
 * with the date-time repository and the live-game adapter.
 */
package mlb.atbat

import mlb.atbat.data.adapter.LiveGameAdapter
import mlb.atbat.data.repository.LiveGameRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.data.network.SportsDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

/** Koin `single` definition; the [SportsDataApi] is resolved lazily. */
internal object SingleGameRepositoryDefinition : (Scope, ParametersHolder) -> SingleGameRepository {
    /**
     * The arguments are positional, so their order must match the LiveGameRepository constructor.
     * Only the API is deferred through a synchronized lazy; the other two are resolved when this
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleGameRepository =
        LiveGameRepository(
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(SportsDataApi::class) },
            scope.get(DateTimeRepository::class),
            scope.get(LiveGameAdapter::class)
        )
}
