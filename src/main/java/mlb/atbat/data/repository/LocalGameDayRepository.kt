/*
 * Serves the game-day configuration by passing through whatever, possibly null, value the config
 * data source returns.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.datasource.ConfigDataSource
import mlb.atbat.domain.model.GameDayConfig
import mlb.atbat.domain.repository.GameDayRepository

class LocalGameDayRepository(private val configDataSource: ConfigDataSource<GameDayConfig>) : GameDayRepository {

    override suspend fun getConfig(): GameDayConfig? = configDataSource.getConfigData()

}
