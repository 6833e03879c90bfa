package mlb.atbat.usecase

import mlb.atbat.domain.repository.SingleGameRepository
import org.joda.time.DateTime
import timber.log.Timber

/**
 * True when the game is final and the playback point lies after the end of its last play.
 */
class IsUserFinishedWithGameUseCase(
    private val singleGameRepository: SingleGameRepository,
) {
    suspend operator fun invoke(
        playbackPoint: DateTime,
        gamePk: String,
    ): Boolean {
        // A failure fetching the game or its plays, or an empty play list, returns false instead
        // of throwing.
        val game = runCatching { singleGameRepository.getGame(gamePk, DateTime.now()) }.getOrNull() ?: return false

        if (!game.isFinal) {
            return false
        }

        val plays = runCatching { singleGameRepository.getPlays(gamePk) }.getOrNull() ?: return false
        val recapEndTime = plays.lastOrNull()?.endTime ?: return false

        // A playback point equal to the last play's end time is not finished.
        val result = playbackPoint.isAfter(recapEndTime)
        Timber.tag("GSTREAM").i("[IsUserFinishedWithGameUseCase] returning $result")
        return result
    }
}
