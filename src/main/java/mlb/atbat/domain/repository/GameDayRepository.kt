package mlb.atbat.domain.repository

import mlb.atbat.domain.model.GameDayConfig

interface GameDayRepository {
    /**
     * Returns a non-null GameDayConfig, so there is no null case for callers to handle.
     */
    suspend fun getConfig(): GameDayConfig
}
