/*
 * Fetches the scoreboard configuration for a date on the IO dispatcher and publishes it through
 * one LiveData shared by every call, so observers see whichever result was posted last.
 */
package mlb.atbat.data.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.joda.time.DateTime

@OpenForTesting
class CurrentScoreboardDateConfig(private val scoreboardConfigRepository: ScoreboardConfigRepository) {

    private val mutableScoreboardConfig = MutableLiveData<ScoreboardConfig>()

    fun getConfig(current: DateTime): LiveData<ScoreboardConfig> {
        CoroutineScope(Dispatchers.IO).launch {
            val scoreboardConfig = scoreboardConfigRepository.getConfig(current)
            mutableScoreboardConfig.postValue(scoreboardConfig)
        }

        // Returned at once, before the fetch finishes; the value arrives later through postValue.
        return mutableScoreboardConfig
    }
}
