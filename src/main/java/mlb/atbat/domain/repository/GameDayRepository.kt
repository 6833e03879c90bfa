package mlb.atbat.domain.repository

import mlb.atbat.domain.model.GameDayConfig

interface GameDayRepository {
    /**
     * Null when the config source has no data.
     */
    suspend fun getConfig(): GameDayConfig?
}
