package mlb.atbat.data.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.repository.SingleGameRepository
import org.joda.time.DateTime

/**
 * use case for retrieving a live game stream based on its gamePk.
 */
class LiveGameStreamByGamePk(private val singleGameRepository: SingleGameRepository) {

    /**
     * Operator get lets callers write useCase[gamePk, timecode]. The repository call runs on the
     * IO dispatcher.
     */
    suspend operator fun get(gamePk: String, timecode: DateTime): Game {
        return withContext(Dispatchers.IO) {
            singleGameRepository.getGame(gamePk, timecode)
        }
    }
}
