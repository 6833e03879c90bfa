/*
 * Resolves the playlist date by reading the current moment from CurrentDateTime, asking the
 * scoreboard config repository's getConfigWithoutSkip for the config at that moment, and returning
 * the date part of its currentScoreboardDate.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.joda.time.LocalDate
import timber.log.Timber

class GetPlaylistDateForCurrentTimeUseCase(
    private val scoreboardConfigRepository: ScoreboardConfigRepository,
    private val currentDateTime: CurrentDateTime
) {

    suspend operator fun invoke(): LocalDate = getScoreboardConfig().currentScoreboardDate.toLocalDate()
    private suspend fun getScoreboardConfig(): ScoreboardConfig {
        val currentDate = currentDateTime.run()
        // The fetched config is logged inside also, which returns it unchanged.
        return scoreboardConfigRepository.getConfigWithoutSkip(currentDate).also {
            Timber.d("Got scoreboard config [$it]")
        }
    }
}
