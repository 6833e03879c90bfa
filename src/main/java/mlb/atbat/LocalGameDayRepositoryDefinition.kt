/*
 * Provides GameDayRepository as a LocalGameDayRepository fed by an inline data source that reads
 * gameday_config.json from the app's assets and parses it with the shared Gson instance.
 */
package mlb.atbat

import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import mlb.atbat.data.datasource.ConfigDataSource
import mlb.atbat.data.datasource.FileDataSourceCreator
import mlb.atbat.data.repository.LocalGameDayRepository
import mlb.atbat.domain.model.GameDayConfig
import mlb.atbat.domain.repository.GameDayRepository
import org.koin.core.definition.Definition

val LocalGameDayRepositoryDefinition: Definition<GameDayRepository> = {
    val fileDataSourceCreator = get<FileDataSourceCreator>()
    // Parses the bundled asset file on every request.
    LocalGameDayRepository(object : ConfigDataSource<GameDayConfig> {
        // Nothing is cached here, so each call opens the asset again.
        override suspend fun getConfigData(): GameDayConfig {
            // use closes the reader and asset stream even if reading throws, and the whole file is
            // read as UTF-8 text.
            val string = InputStreamReader(
                fileDataSourceCreator.applicationContext.assets.open(
                    "gameday_config.json"
                ),
                Charsets.UTF_8
            ).use { it.readText() }
            // A missing asset or malformed JSON makes getConfigData throw.
            return fileDataSourceCreator.gson.fromJson(
                string,
                object : TypeToken<GameDayConfig>() {}.type
            )
        }
    })
}
