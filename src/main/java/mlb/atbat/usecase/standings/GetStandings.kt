/*
 * Picks the standings flow for a season according to the standings type, running the lookup on the
 * default dispatcher.
 */
package mlb.atbat.usecase.standings

import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.Standings
import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime

class GetStandings(
    private val standingsRepository: StandingsRepository
) {

    /**
     * The default year comes from the current date on each call, so passing only a type gives this
     * year's standings.
     */
    suspend operator fun invoke(year: Int = DateTime.now().year, type: StandingsType): Flow<Result<Standings>> = withContext(
        Dispatchers.Default) {
        // POST_SEASON has no branch here, so it falls to the else case and gets a one-element flow
        // holding a failure instead of an exception.
        when (type) {
            StandingsType.REGULAR_SEASON -> standingsRepository.getRegularSeasonStandings(year)
            StandingsType.WILD_CARD -> standingsRepository.getWildCardStandings(year)
            StandingsType.SPRING_TRAINING -> standingsRepository.getSpringTrainingStandings(year)
            else -> flowOf(Result.failure(runtimeException("No standings found")))
        }
    }
}
