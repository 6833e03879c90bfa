/*
 * Loads the scoreboard configuration in the background and exposes it as `LiveData`.
 * `currentSeason` returns null until a `getConfig` load has completed and its posted value has
 * been applied on the main thread.
 */
package mlb.atbat.data.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.model.Season

class SeasonsInformation(
    private val scoreboardConfigRepository: ScoreboardConfigRepositoryImpl
) {
    private val seasonsConfig = MutableLiveData<ScoreboardConfig>()

    fun getConfig(): LiveData<ScoreboardConfig> {
        // Each call starts a new load and returns the same `LiveData`, which observers see update
        // when `postValue` is applied.
        CoroutineScope(Dispatchers.IO).launch {
            val config = scoreboardConfigRepository.getConfig()
            seasonsConfig.postValue(config)
        }
        return seasonsConfig
    }

    fun currentSeason(): Season? {
        return seasonsConfig.value?.currentSeason
    }
}
