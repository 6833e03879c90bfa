/*
 * Returns the repository's standings configuration flow as it is, with no filtering or dispatcher
 * switch of its own.
 */
package mlb.atbat.usecase.standings

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.model.StandingsConfiguration
import mlb.atbat.domain.repository.StandingsRepository

class GetStandingsConfiguration(
    private val standingsRepository: StandingsRepository
) {
    suspend operator fun invoke(): Flow<StandingsConfiguration> {
        return standingsRepository.getStandingsConfiguration()
    }
}
