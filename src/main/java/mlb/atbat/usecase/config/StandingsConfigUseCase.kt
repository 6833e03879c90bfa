/*
 * Returns the standings configuration straight from the repository's getConfig, adding no caching
 * or transformation.
 */
package mlb.atbat.usecase.config

import mlb.atbat.domain.model.StandingsConfig
import mlb.atbat.domain.repository.StandingsConfigRepository

class StandingsConfigUseCase(
    private val standingsConfigRepository: StandingsConfigRepository,
) {
    suspend operator fun invoke(): StandingsConfig = standingsConfigRepository.getConfig()
}
