/*
 * Fetches the games for one date, moving the repository call onto the IO dispatcher so calling
 * threads aren't blocked.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mlb.atbat.domain.model.Game
import mlb.atbat.domain.repository.EpgRepository

import org.joda.time.LocalDate

class AudioEpgGamesByDate(private val epgRepository: EpgRepository) {
    suspend operator fun get(date: LocalDate): List<Game> = withContext(Dispatchers.IO) {
        epgRepository.getGamesByDate(date)
    }
}
