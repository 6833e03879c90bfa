/*
 * Reads four locally stored configurations (seasons, string overrides, scoreboard flip and app
 * navigation), each from its own ConfigDataSourceLocalDB. Every getter switches to Dispatchers.IO
 * before reading, so callers on the main thread just suspend while the read runs.
 */
package mlb.atbat.data.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.config.AppNavigationResponse
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.model.SeasonsConfigResponse

class LocalConfigs (
    private val seasonConfig : ConfigDataSourceLocalDB<SeasonsConfigResponse>,
    private val stringOverrideConfig : ConfigDataSourceLocalDB<Map<String, Map<String, String>>>,
    private val scoreboardConfig : ConfigDataSourceLocalDB<ScoreboardFlipResponse>,
    private val bottomMenuConfig : ConfigDataSourceLocalDB<AppNavigationResponse>
){
    /**
     * This class caches nothing, so each call hands off to the data source again, and the return
     * type follows that source's type parameter.
     */
    suspend fun getSeasonConfig() = withContext(Dispatchers.IO){
        seasonConfig.getConfigData()
    }

    suspend fun getScoreboardConfig() = withContext(Dispatchers.IO){
        scoreboardConfig.getConfigData()
    }

    suspend fun getBottomMenuConfig() = withContext(Dispatchers.IO){
        bottomMenuConfig.getConfigData()
    }

    suspend fun getStringsOverrideConfig() = withContext(Dispatchers.IO){
        stringOverrideConfig.getConfigData()
    }
}
