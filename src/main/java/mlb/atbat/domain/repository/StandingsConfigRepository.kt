/*
 * Declares a suspending read of the standings configuration.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.StandingsConfig

interface StandingsConfigRepository {
    suspend fun getConfig(): StandingsConfig
}
